// Replacement for the Ahoy Onboarder library's activity (not served by the registries here): the
// onboarding cards as swipeable pages, each on its background colour, and a finish button on the
// last page that calls onFinishButtonPressed().
package com.codemybrainsout.onboarder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AhoyOnboarderActivity extends AppCompatActivity {

    private ViewPager pager;
    private Button finishButton;
    private Button nextButton;
    private List<AhoyOnboarderCard> pages = new ArrayList<>();
    private List<Integer> colorBackground;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        nextButton = new Button(this);
        nextButton.setText("Next");
        nextButton.setVisibility(View.GONE);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        root.addView(nextButton);
        finishButton = new Button(this);
        finishButton.setText("Finish");
        finishButton.setVisibility(View.GONE);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishButtonPressed();
            }
        });
        root.addView(finishButton);
        setContentView(root);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showButtons(position);
            }
        });
    }

    public abstract void onFinishButtonPressed();

    public void setFinishButtonTitle(CharSequence title) {
        finishButton.setText(title);
    }

    public void showNavigationControls(boolean show) {
        nextButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setColorBackground(List<Integer> colorBackground) {
        this.colorBackground = colorBackground;
    }

    public void setFont(Typeface typeface) {
        this.typeface = typeface;
        finishButton.setTypeface(typeface);
    }

    public void setOnboardPages(List<AhoyOnboarderCard> pages) {
        this.pages = pages;
        pager.setAdapter(new CardAdapter());
        showButtons(pager.getCurrentItem());
    }

    private void showButtons(int position) {
        boolean last = position == pages.size() - 1;
        finishButton.setVisibility(last ? View.VISIBLE : View.GONE);
        if (nextButton.getVisibility() == View.VISIBLE && last) {
            nextButton.setVisibility(View.GONE);
        }
    }

    private class CardAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AhoyOnboarderCard card = pages.get(position);
            LinearLayout page = new LinearLayout(container.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            if (colorBackground != null && position < colorBackground.size()) {
                page.setBackgroundColor(ContextCompat.getColor(container.getContext(), colorBackground.get(position)));
            } else if (card.backgroundColor != 0) {
                page.setBackgroundColor(ContextCompat.getColor(container.getContext(), card.backgroundColor));
            }
            ImageView image = new ImageView(container.getContext());
            image.setImageResource(card.iconId);
            page.addView(image);
            page.addView(text(card.title, card.titleColor, 24));
            page.addView(text(card.description, card.descriptionColor, 16));
            container.addView(page);
            return page;
        }

        private TextView text(String value, int colorRes, int size) {
            TextView view = new TextView(AhoyOnboarderActivity.this);
            view.setText(value);
            view.setTextSize(size);
            view.setGravity(Gravity.CENTER);
            if (colorRes != 0) {
                view.setTextColor(ContextCompat.getColor(AhoyOnboarderActivity.this, colorRes));
            }
            if (typeface != null) {
                view.setTypeface(typeface);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
