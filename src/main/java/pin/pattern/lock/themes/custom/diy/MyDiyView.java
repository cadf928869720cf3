/*
 * Shows a ten-key PIN pad whose keys are themed images, and reports each tap to the registered
 * listeners. show() builds the pad. It picks the theme, falling back to the selected DIY theme,
 * and inflates the full or small layout depending on scale. It then fills each digit's image from
 * the photo list or from the theme's images. Taps go to onClickNumber, which collects digits and
 * fires the start, input and detected callbacks. Call setTheme and setListPhotos before show() for
 * them to take effect, and call reset() to clear digits between attempts.
 */
package pin.pattern.lock.themes.custom.diy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import pin.pattern.lock.themes.custom.OnPasswordListenerApp;
import pin.pattern.lock.themes.data.entity.AppDiyTheme;
import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.lock.themes.utils.AppLockThemeUtils;

import pinandpattern.protector.locker.applock.R;

public class MyDiyView extends RelativeLayout{

    /**
     * View ids of the ten keys; a key's position in this array is the digit it enters.
     */
    public int[] imageIds;
    public ArrayList<pin.pattern.lock.themes.custom.OnPasswordListenerApp> passwordListeners;
    /**
     * Filled by show(); entry i holds the key for digit i.
     */
    public CustomShapeImageViewApp[] imageViews = new CustomShapeImageViewApp[10];
    public AppDiyTheme mTheme;
    /**
     * Read from the scaleDiy attribute. Exactly 1.0 selects the theme's full layout, and any other
     * value selects the small one.
     */
    public float scale = 1.0f;
    
    /**
     * Digits of the current attempt in tap order; only reset() clears them.
     */
    public ArrayList<Integer> enteredNumbers = new ArrayList<Integer>();
    /**
     * When non-null, show() takes key images from these paths instead of from the theme.
     */
    public ArrayList<String> mListPathPhotos=null;
    public MyDiyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        passwordListeners = new ArrayList<>();
        imageIds = new int[] {R.id.img_diy_0, R.id.img_diy_1, R.id.img_diy_2, R.id.img_diy_3, R.id.img_diy_4, R.id.img_diy_5,
                R.id.img_diy_6, R.id.img_diy_7, R.id.img_diy_8, R.id.img_diy_9};
        final int[] ATTRS = new int[]{
                R.attr.scaleDiy
        };
        // Only scaleDiy is requested, so index 0 of the typed array is that attribute, and 1.0
        // applies when it is unset.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, ATTRS, 0, 0);
        try {
            scale = ta.getFloat(0, 1.0f);
        } finally {
            ta.recycle();
        }
    }

    public void addOnPasswordListener(pin.pattern.lock.themes.custom.OnPasswordListenerApp listener){
        passwordListeners.add(listener);
    }

    /**
     * The first digit of an attempt fires onPasswordStart before it is stored. Each digit then
     * fires onPasswordInput with the new count, and the fourth fires onPasswordDetected with the
     * list's text, e.g. taps 1, 2, 3, 4 give "[1, 2, 3, 4]". Further digits are stored and counted
     * but never trigger detection again.
     */
    public void onClickNumber(int number){
        boolean isFirst = enteredNumbers.isEmpty();
        if(isFirst){
            for(pin.pattern.lock.themes.custom.OnPasswordListenerApp listener : passwordListeners){
                listener.onPasswordStart();
            }
        }

        enteredNumbers.add(number);
        for(pin.pattern.lock.themes.custom.OnPasswordListenerApp listener : passwordListeners){
            listener.onPasswordInput(enteredNumbers.size());
        }

        if(enteredNumbers.size() == 4){
            for(pin.pattern.lock.themes.custom.OnPasswordListenerApp listener : passwordListeners){
                listener.onPasswordDetected(enteredNumbers.toString());
            }
        }
    }

    public void reset(){
        enteredNumbers.clear();
    }

    public void setListPhotos(ArrayList<String> list){
        mListPathPhotos=list;
    }
    public void setTheme(AppDiyTheme theme) {
        mTheme = theme;
    }

    public void show(){
        if(mTheme == null){
            mTheme = AppThemeHelper.getInstance(getContext()).getDiyThemeSelect(getContext());
        }
        // A second show() replaces the pad rather than stacking a new one over it.
        removeAllViews();
        // Exact float comparison: only a scale of exactly 1.0 uses layoutId.
        if(scale==1)
        {
            LayoutInflater.from(getContext()).inflate(mTheme.layoutId, this);

        }
        else
        {
            LayoutInflater.from(getContext()).inflate(mTheme.layoutIdSmall, this);

        }
        for(int number = 0; number < imageIds.length; number++){
            imageViews[number] = findViewById(imageIds[number]);
            // With photos, the list must hold at least ten paths, path number shown on digit number; without
            // it the theme's imgIds supply the images.
            if (mListPathPhotos != null) {
                imageViews[number].setShape(mTheme.shapeId);
                imageViews[number].setPhoto(mListPathPhotos.get(number));
                imageViews[number].setMask(mTheme.maskId);
            } else {
                imageViews[number].setShape(mTheme.shapeId);
                imageViews[number].setBackgroundDrawable(mTheme.imgIds[number]);
                imageViews[number].setMask(mTheme.maskId);
            }
        }

        // Click listeners are set in a second pass; index is captured as final so each key enters
        // its own digit, e.g. the img_diy_7 key calls onClickNumber(7).
        for(int number = 0; number < imageIds.length; number++) {
            final int index = number;
            final View imageView = findViewById(imageIds[number]);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared click animation starts on the key before the digit is recorded.
                    imageView.startAnimation(AppLockThemeUtils.ANIM_BTN_CLICKED);
                    onClickNumber(index);
                }
            });
        }
    }

}
