/*
 * Lists horoscope entries, each row with a title and description from a HoroscopeDetail and an
 * image from the HoroscopeImage at the same index. The two lists are parallel, and the row count
 * comes from horoscopes alone. horoscopeImages must therefore have at least as many entries and be
 * in matching order. Each holder gets a random accent colour once, when it is created.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.horoscope.HoroscopeDetail;
import app.model.horoscope.HoroscopeImage;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.fenrivik.hamronepalipatro.R;

import java.util.List;
import java.util.Random;

public class HoroscopeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row source; its size sets the row count.
     */
    public List<HoroscopeDetail> horoscopes;
    /**
     * Indexed in step with horoscopes; no other matching is done.
     */
    public List<HoroscopeImage> horoscopeImages;
    public Context context;

    public HoroscopeAdapter(Context context, List<HoroscopeDetail> horoscopes,List<HoroscopeImage> horoscopeImages) {

        this.context = context;
        this.horoscopes = horoscopes;
        this.horoscopeImages = horoscopeImages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_horoscope, parent, false);

        return new HoroscopeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HoroscopeViewHolder horoscopeViewHolder = (HoroscopeViewHolder) holder;

        HoroscopeDetail horoscopeDetail = horoscopes.get(position);
        // The image list is read at the same index, so a shorter image list throws
        // IndexOutOfBoundsException here.
        HoroscopeImage hsImage = horoscopeImages.get(position);

        horoscopeViewHolder.titleText.setText(horoscopeDetail.getTitle());
        horoscopeViewHolder.descText.setText(horoscopeDetail.getDescription());

        RequestCreator request = Picasso.get().load(hsImage.getImage());
        // request a 500x500 image
        request.resize(500, 500);
        // Picasso loads and scales the image asynchronously, then sets it on the view; null means
        // no callback.
        request.into(horoscopeViewHolder.imageView, null);

    }

    @Override
    public int getItemCount() {
        return horoscopes.size();
    }

    public class HoroscopeViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, descText;
        public ImageView imageView;
        public LinearLayout decoLayout;

        public HoroscopeViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.horoscope_title);
            descText = itemView.findViewById(R.id.horoscope_desc);
            imageView = itemView.findViewById(R.id.horoscope_image);
            decoLayout = itemView.findViewById(R.id.left_deco_layout);

            // Chosen per holder, not per bind, so the colour stays with the recycled view; the
            // colour array must be non-empty.
            int androidColors[] = context.getResources().getIntArray(R.array.androidcolors);
            int randomColor = androidColors[new Random().nextInt(androidColors.length)];
            decoLayout.setBackgroundColor(randomColor);
        }
    }
}
