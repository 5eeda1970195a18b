/*
 * Builds the five onboarding pages shown by WalkthrouActivity's ViewPager. Each page is inflated
 * from one layout, and its Lottie animation, heading and description come from the three arrays at
 * the page index. Page 0 swaps the animation for a static image, page 3 reveals a card with a
 * looping two-frame favourite icon, and page 4 shows the language choice and queues a spoken hint.
 * Picking a language writes two booleans through HelpingClass and opens MainActivity. getCount
 * follows slide_headings, so all three arrays must keep the same length and order.
 */
package com.briribex.english.dictionary.starter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.briribex.english.dictionary.HelpingClass;
import com.briribex.english.dictionary.MainActivity;
import com.briribex.english.dictionary.R;

public class SlidderAdapter extends PagerAdapter {
    LayoutInflater layoutInflater;
    private final String Key_not_first = "key_not_first";
    private final String Key_language = "key_language";

    public SlidderAdapter(Context context) {
        this.context = context;
    }

    //Lists
        public int[] slide_images = {

            R.raw.lottie_andriod,
            R.raw.lottie_tec,
            R.raw.lottie_image,
            R.raw.lottie_andriod,
            R.raw.lottie_andriod
    };
    /**
     * Entry i here, in slide_images and in slide_description all describe page i, so a shorter
     * sibling array throws when that page is built.
     */
    public String[] slide_headings = {

            "پښتو سمارټ قاموس",
            "موږ ته ستاسو لغات ارزښمند دي",
            "هر لغات سره انځور",
            "خپل خوښی لیست جوړ کړي",
            "کاریال ژبه وټاکي"
    };
    /**
     * The "\n" escapes split the longer texts into separate lines inside the description TextView.
     */
    public String[] slide_description = {

                "پښتو سمارټ قاموس ته ښه راغلاست", // 1
                "موږ ستاسو لغات لپاره د لاندي منبع څخه معلومات ستاسو په لاسرسي کښي درکوو. \n پښتو اپلاین قاموس \n انګلیسي اپلاین قاموس \n ویګیپیډیا \n انګلیسي انلاین قاموس \n او همدارنکه انځور د Unsplash.com څخه.", //2
                "د لغات په معني نه پوهیږي؟ ولي یی انځور نه ګوري؟ \n زموږ قاموس تاسو ته د هر لغات سره د نوموړی انځور هم د انټرنیټ څخه کښته کوي.", //3
                "خپل د خوښي لغات مو په نښه کړي، او هر وخت په آساني سره د خوښي لیست د لاري ورته لاسرسي ولري.", //4
                "تاسو کولاي سي کاریال ژبه وروسته د تنظیماتو په برخه کښي بیرته تغیر کړي." //5

    };
    //variables
    Context context;
    /**
     * Both typefaces are loaded again for every page in instantiateItem, so these fields only hold
     * the most recent load.
     */
    private Typeface describtion_typeface;
    private Typeface heading_typeface;


    //methods
    @Override
    public int getCount() {
        // Five pages; WalkthrouActivity's dot row and its page-4 check in onClick assume this same
        // count.
        return slide_headings.length;
    } // 5

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The inflated root is the page's key object, so identity comparison matches a page to its
        // view; the cast assumes slidder_layout's root is a RelativeLayout.
        return view == (RelativeLayout) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is added to the container by hand at the end of
        // this method.
        final View slidderview = layoutInflater.inflate(R.layout.slidder_layout, container, false);

        LottieAnimationView slidder_imageView = slidderview.findViewById(R.id.slidder_imageView);

        TextView slidder_heading = slidderview.findViewById(R.id.slidder_textview_heading);
        final TextView slidder_Description = slidderview.findViewById(R.id.slidder_textview_description);
        CardView dic_card = slidderview.findViewById(R.id.kandahar_dic_card);
        final TextView kandahar_dis = slidderview.findViewById(R.id.kandahar_dis);
        ImageView fav_img = slidderview.findViewById(R.id.walk_fav_img_view);
        ImageView slidder_img = slidderview.findViewById(R.id.slidder_img);
        LinearLayout walk_lang = slidderview.findViewById(R.id.walk_lang);
        CardView pashto_card = slidderview.findViewById(R.id.pashto_card);
        CardView english_card = slidderview.findViewById(R.id.english_card);


        // Views are freshly inflated for each page, so these lines set the defaults and the
        // position branches below only override them.
        slidder_img.setVisibility(View.INVISIBLE);
        slidder_imageView.setVisibility(View.VISIBLE);


        //developing the slidders
        slidder_imageView.setAnimation(slide_images[position]);
        slidder_heading.setText(slide_headings[position]);
        slidder_Description.setText(slide_description[position]);
        walk_lang.setVisibility(View.INVISIBLE);
        dic_card.setVisibility(View.INVISIBLE);


        // the condition if there's any animations to be played during a certain slide
        if (position == 0) {
            // The first page shows the static image in place of the Lottie animation.
            slidder_img.setVisibility(View.VISIBLE);
            slidder_imageView.setVisibility(View.INVISIBLE);
        } else if (position == 3) {
            dic_card.setVisibility(View.VISIBLE);
            // Frames show the empty icon for 500 ms, then the filled one for 1000 ms, repeating,
            // so one cycle lasts 1.5 s.
            AnimationDrawable f_a = new AnimationDrawable();
            f_a.addFrame(context.getDrawable(R.drawable.icon_fav_no), 500);
            f_a.addFrame(context.getDrawable(R.drawable.icon_fav_yes), 1000);
            f_a.setOneShot(false);
            fav_img.setBackground(f_a);
            f_a.start();
        } else if (position == 4) {
            // ViewPager builds neighbouring pages ahead of time, so this hint can be spoken while
            // page 3 is still on screen. It relies on the TTS engine that WalkthrouActivity starts
            // before creating this adapter.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HelpingClass.speakOut("by clicking any English text, i will read it, try it out.");
                }
            }, 1000);
            walk_lang.setVisibility(View.VISIBLE);
            slidder_imageView.setVisibility(View.INVISIBLE);
        }

        // MovementMethod to the TextViews for the scrolling
        kandahar_dis.setMovementMethod(new ScrollingMovementMethod());

            kandahar_dis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the card reads its current text aloud.
                    HelpingClass.speakOut(kandahar_dis.getText().toString());
                }
            });
            // Choosing Pashto stores key_language true, and choosing English stores false. Both
            // set key_not_first, so SliderActivity goes straight to MainActivity on the next
            // launch. These Key_ constants must match those in the activities.
            pashto_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpingClass.putBoolean(true, Key_language);
                    HelpingClass.putBoolean(true, Key_not_first);
                    // The context is WalkthrouActivity, which finishes in its onPause once
                    // MainActivity covers it.
                    Intent i = new Intent(context, MainActivity.class);
                    context.startActivity(i);
                }
            });
            english_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpingClass.putBoolean(false, Key_language);
                    HelpingClass.putBoolean(true, Key_not_first);
                    Intent i = new Intent(context, MainActivity.class);
                    context.startActivity(i);
                }
            });
            // for the cusom font selection
            describtion_typeface = ResourcesCompat.getFont(context, R.font.helicomptino45);
            heading_typeface = ResourcesCompat.getFont(context, R.font.helicomptino75);

            // setting the font to the textview
            slidder_Description.setTypeface(describtion_typeface);
            slidder_heading.setTypeface(heading_typeface);


            // The same view is added to the container and returned as the key, which
            // isViewFromObject and destroyItem both rely on.
            container.addView(slidderview);
            return slidderview;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,@NonNull Object object) {
        // Removes the page's view when ViewPager drops that page outside its kept range.
        container.removeView((RelativeLayout) object);
    }
}
