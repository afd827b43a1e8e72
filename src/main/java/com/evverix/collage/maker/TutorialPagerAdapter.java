/*
 * Supplies a five-page tutorial pager. Each page is a freshly inflated view showing an image
 * decoded from an asset named by its position. A page is added to the container when created and
 * removed from the ViewPager when destroyed. isViewFromObject treats the returned view itself as
 * the page key.
 */
package com.evverix.collage.maker;

import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class TutorialPagerAdapter extends PagerAdapter {
    final TutorialActivity activity;
    private ViewPager viewPager;

    public TutorialPagerAdapter(TutorialActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // There are always five pages, positions 0 to 4, which read the assets tuts/0.png through
        // tuts/4.png.
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough to match
        // a view to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //inflate tutorial item view
        View tutorialView;
        tutorialView = activity.getLayoutInflater().inflate(R.layout.fragment_tutorial_page, null);
        ImageView imgTutorial = (ImageView) tutorialView.findViewById(R.id.image_tutorial);

        //set image of tutorial
        try {
            // The asset path is built from the position, so position 2 opens tuts/2.png.
            InputStream image = activity.getAssets().open("tuts/" + position + ".png");
            imgTutorial.setImageBitmap(BitmapFactory.decodeStream(image));
            image.close();
            // The page is added to the container only after its image is set; PagerAdapter expects
            // instantiateItem itself to add the view.
            container.addView(tutorialView);
        } catch (IOException ex) {
            ex.printStackTrace();
            tutorialView = null;
        }

        //return inflated tutorial item view
        return tutorialView;
    }

    /**
     * The container is cast to ViewPager, and the page key is cast back to the View that
     * instantiateItem returned.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View)object);
    }

}
