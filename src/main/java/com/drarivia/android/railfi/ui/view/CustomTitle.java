/*
 * A title bar view that inflates a shared top-bar layout into itself and fills the title text,
 * right-hand text, back image and bar background from XML attributes read through the CustomTitle
 * styleable. After construction, callers change texts and colours through the setters. Taps go
 * either all to one listener, or split between a left group (back image and left text) and a right
 * group (right text and chat layout). The chat layout and the right text take turns: showing the
 * chat layout hides the right text, and the chat badge count is passed on to ViewUtil.
 */
package com.drarivia.android.railfi.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivia.android.library.ui.BadgeView;
import com.drarivia.android.library.ui.ViewUtil;
import com.drarivia.android.railfi.R;

public class CustomTitle extends RelativeLayout {
    private ImageView mBackImage;
    private TextView mTitleText, mLeftText, mRightText;

    private RelativeLayout mItemView;
    /**
     * Fallback bar background, read once from bgBlue and used only when the styleable gives no
     * background colour.
     */
    private int mDefaultBgColor;

    private View mChatLayout ;//添加一个右上角信息
    private BadgeView mChatUnReadNum ;

    private static final int DEFAULT_DIPRADIUS = 12;

    public CustomTitle(Context context) {
        this(context, null);
    }

    public CustomTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources.Theme theme = context.getTheme();
        // Attributes resolve against the theme with defStyle as the default style, and every read
        // must come before the recycle() at the end of the constructor.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs,
                R.styleable.CustomTitle, defStyle, 0);

        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.common_top_title, this);

        this.mBackImage = (ImageView) findViewById(R.id.common_top_left_image);
        this.mTitleText = (TextView) findViewById(R.id.common_top_middle_text);
        this.mLeftText = (TextView) findViewById(R.id.common_top_left_text);
        this.mRightText = (TextView) findViewById(R.id.common_top_right_text);
        this.mChatLayout = findViewById(R.id.common_top_chat_layout);
        this.mChatUnReadNum = (BadgeView) findViewById(R.id.common_top_chat_unread_num);

        this.mItemView = (RelativeLayout) findViewById(R.id.common_top_item_view);

        this.mDefaultBgColor = getResources().getColor(R.color.bgBlue);

        // Styleable entries are read by index, and a missing or empty string keeps whatever text
        // the layout defines.
        String midText = typedArray
                .getString(0);

        if (!TextUtils.isEmpty(midText)) {
            this.mTitleText.setText(midText);
        }

        String leftText = typedArray
                .getString(2);

        if (!TextUtils.isEmpty(leftText)) {
            this.mRightText.setText(leftText);
        }

        // With no colour attribute the fallback is 0, which is fully transparent in ARGB.
        int leftColor = typedArray
                .getColor(4, 0x000000000);
        this.mRightText.setTextColor(leftColor);

        // set drawable
        Drawable leftDrawable = typedArray
                .getDrawable(3);
        // A null drawable keeps the image the layout already shows.
        if (leftDrawable != null) {
            this.mBackImage.setImageDrawable(leftDrawable);
        }

        // set titile text color
        int titleColor = typedArray
                .getColor(1, 0x000000000);
        mTitleText.setTextColor(titleColor);

        // The colour is wrapped in a ColorDrawable and applied to the inner item view, not to this
        // layout.
        int color = typedArray.getColor(5,
                mDefaultBgColor);
        ColorDrawable colorDrawable = new ColorDrawable(color);
        this.mItemView.setBackground(colorDrawable);

        typedArray.recycle();
    }


    public void setChatVisible(){
        mRightText.setVisibility(GONE);
        mChatLayout.setVisibility(VISIBLE);
    }

    public void setChatUnReadNum(int num){
        ViewUtil.setBadgeViewCount(mChatUnReadNum,num);
    }

    /**
     * The listener goes to the four tappable children instead of this layout, so the View passed
     * to onClick tells which one was tapped.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.mBackImage.setOnClickListener(listener);
        this.mLeftText.setOnClickListener(listener);
        this.mRightText.setOnClickListener(listener);
        this.mChatLayout.setOnClickListener(listener);
    }
    public void setLeftOnClickListener(OnClickListener listener) {
        this.mBackImage.setOnClickListener(listener);
        this.mLeftText.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        this.mRightText.setOnClickListener(listener);
        this.mChatLayout.setOnClickListener(listener);
    }
    public void setTitleText(String title) {
        this.mTitleText.setText(title);

    }
    /**
     * Switches the left side from the back image to text, and no method here switches it back.
     */
    public void setLeftText(String title) {
        this.mLeftText.setVisibility(VISIBLE);
        this.mBackImage.setVisibility(GONE);
        this.mLeftText.setText(title);

    }

    public void setRightText(String title) {
        this.mRightText.setText(title);
    }

    public void setTitleTextColor(int color){
        this.mTitleText.setTextColor(color);
    }
}
