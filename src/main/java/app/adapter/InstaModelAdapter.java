/*
 * Shows one image per InstaModel URL and reports taps to an OnModelClickListener supplied by the
 * caller. Binding only loads the image. The click handler is set once per holder and looks up the
 * model when the tap happens.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.InstaModel;

import com.squareup.picasso.Picasso;

import com.fenrivik.hamronepalipatro.R;

import java.util.List;

public class InstaModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<InstaModel> models;
    public Context context;
    /**
     * Called with the tapped model; it must be non-null, since the holder calls it without a
     * check.
     */
    public OnModelClickListener listener;

    public InstaModelAdapter(Context context, List<InstaModel> models, OnModelClickListener listener) {

        this.context = context;
        this.models = models;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_insta_model, parent, false);

        return new InstaModelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        InstaModelViewHolder instaModelViewHolder = (InstaModelViewHolder) holder;
        InstaModel instaModel = models.get(position);

        String url = instaModel.getUrl();

        Picasso.get()
                .load(url)
                .into(instaModelViewHolder.imageView, null);

    }

    @Override
    public int getItemCount() {

        return models.size();
    }

    public interface OnModelClickListener {

        /**
         * Receives the InstaModel behind the tapped row.
         */
        void onItemClick(InstaModel Item);
    }

    public class InstaModelViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public InstaModelViewHolder(View itemView) {

            super(itemView);

            CardView cardView = itemView.findViewById(R.id.model_card);
            imageView = itemView.findViewById(R.id.model_image);

            // Set once in the constructor instead of on each bind; getAdapterPosition reads the
            // holder's current position at tap time, so the model passed matches what the view
            // shows after recycling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(models.get(getAdapterPosition()));
                }
            });
        }
    }
}
