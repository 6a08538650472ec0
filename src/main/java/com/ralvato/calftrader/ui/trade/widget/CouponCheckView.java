/*
 * Compound RelativeLayout that shows a large text, a small text and an optional coupon icon,
 * styled as checked or unchecked. The constructors store the attribute set; initView then reads
 * the styled attributes into fields, inflates custom_check_view, finds the child views and pushes
 * every field into them through the public setters. setChecked applies the background drawable and
 * the two text colours that match the current state. The colour and drawable setters only store
 * resource ids, so a later setChecked call is needed before they show.
 */
package com.ralvato.calftrader.ui.trade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;

public class CouponCheckView extends RelativeLayout {

    private TextView tvBig;
    private TextView tvSmall;
    private ImageView imgCoupon;

    private int couponRes = R.mipmap.coupon;
    private boolean showCoupon;
    private String bigText = "";
    private String smallText = "";
    private boolean checked;
    /**
     * Text sizes are in sp units, because the setters pass them to TextView.setTextSize(float),
     * which interprets plain numbers as sp.
     */
    private int bigTextSize = 27;
    private int smallTextSize = 14;
    /**
     * These hold resource ids, not colour values; setChecked resolves them through getResources.
     */
    private int checkBigColor = R.color.color_ff5376;
    private int unCheckBigColor = R.color.color_878787;
    private int checkSmallColor = R.color.color_ff5376;
    private int unCheckSmallColor = R.color.color_878787;
    private int checkDrawable = R.drawable.shap_rise_shou_775376;
    private int unCheckDrawable = R.drawable.shape_boder_corner_grey_4dp;
    /**
     * Kept so that initView, which takes no arguments, can read the XML attributes after the super
     * constructor runs.
     */
    private AttributeSet attributeSet;

    public CouponCheckView(Context context) {
        // With this constructor attributeSet stays null, and the fields keep their declared
        // defaults unless styled values are found.
        super(context, null);
        initView();
    }

    public CouponCheckView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        attributeSet = attrs;
        initView();
    }

    public CouponCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attributeSet = attrs;

        initView();
    }

    private void initView() {
        // Attributes are read before inflation because the setters below push these field values
        // into the views, and the setters need the views found first.
        getObtainStyleAttributes();//初始化属性值;
        LayoutInflater.from(getContext()).inflate(R.layout.custom_check_view, this);
        tvBig = (TextView) findViewById(R.id.tv_big);
        tvSmall = (TextView) findViewById(R.id.tv_small);
        imgCoupon = (ImageView) findViewById(R.id.img_coupon);

        // Runs before the texts are set; it only colours the text views and sets the background,
        // so the order among these calls does not change the result.
        setChecked(checked);
        setSmallText(smallText);
        setBigText(bigText);
        setSmallTextSize(smallTextSize);
        setBigText(bigText);
        setBigTextSize(bigTextSize);
        setShowCoupon(showCoupon);
        setImgCoupon(couponRes);
    }

    public void setBigTextSize(int bigTextSize) {
        this.bigTextSize = bigTextSize;
        tvBig.setTextSize(bigTextSize);
    }

    public void setSmallTextSize(int smallTextSize) {
        this.smallTextSize = smallTextSize;
        tvSmall.setTextSize(smallTextSize);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;

        if (this.checked) {
            setBackground(getResources().getDrawable(checkDrawable));//可用红色

            tvBig.setTextColor(getResources().getColor(checkBigColor));
            tvSmall.setTextColor(getResources().getColor(checkSmallColor));
        } else {
            setBackground(getResources().getDrawable(unCheckDrawable));//非选中状态

            tvBig.setTextColor(getResources().getColor(unCheckBigColor));
            tvSmall.setTextColor(getResources().getColor(unCheckSmallColor));
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon takes no space in the layout.
     */
    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;

        if (showCoupon) {
            imgCoupon.setVisibility(View.VISIBLE);
        } else {
            imgCoupon.setVisibility(View.GONE);
        }
    }

    public void setBigText(String bigText) {
        this.bigText = bigText;
        tvBig.setText(bigText);
    }

    public void setSmallText(String smallText) {
        this.smallText = smallText;
        tvSmall.setText(smallText);
    }

    /**
     * Only stores the id; the view keeps its current colour until setChecked runs again.
     */
    public void setCheckBigColor(int checkBigColor) {
        this.checkBigColor = checkBigColor;
    }

    public void setUnCheckBigColor(int unCheckBigColor) {
        this.unCheckBigColor = unCheckBigColor;
    }

    public void setCheckSmallColor(int checkSmallColor) {
        this.checkSmallColor = checkSmallColor;
    }

    public void setUnCheckSmallColor(int unCheckSmallColor) {
        this.unCheckSmallColor = unCheckSmallColor;
    }

    public void setUnCheckDrawable(int unCheckDrawable) {
        this.unCheckDrawable = unCheckDrawable;
    }

    public void setCheckDrawable(int checkDrawable) {
        this.checkDrawable = checkDrawable;
    }

    public void setImgCoupon(int couponRes) {
        this.couponRes = couponRes;
        imgCoupon.setImageResource(this.couponRes);
    }

    private void getObtainStyleAttributes() {
        // The fields start at their declared defaults, and only attributes present in the typed
        // array overwrite them.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.CouponCheckView);

        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            // getIndex returns a position within the CouponCheckView styleable array, so the
            // literal numbers below follow the order in which its attributes are declared.
            int attr = typedArray.getIndex(i);
            if (attr == 1) {       //是否可用优惠券;优惠券图标;
                showCoupon = typedArray.getBoolean(attr, false);
            } else if (attr == 2) {     //上面文字
                bigText = typedArray.getString(attr);
            } else if (attr == 3) {    //底部文字
                smallText = typedArray.getString(attr);
            } else if (attr == 4) { //上文字大小
                // getDimension returns pixels, and dividing by scaledDensity converts back to sp:
                // 81px at a scaledDensity of 3 gives 27.
                bigTextSize = Math.round(typedArray.getDimension(attr, 0) / getResources().getDisplayMetrics().scaledDensity);
            } else if (attr == 5) { //底部文字大小
                smallTextSize = Math.round(typedArray.getDimension(attr, 0) / getResources().getDisplayMetrics().scaledDensity);
            } else if (attr == 0) {      //香看那个图标资源id
                couponRes = typedArray.getResourceId(attr, R.mipmap.coupon);
            } else if (attr == 13) {       //默认选中与否
                checked = typedArray.getBoolean(attr, false);
            } else if (attr == 10) { //选中背景
                checkDrawable = typedArray.getResourceId(attr, R.drawable.shap_rise_shou_775376);
            } else if (attr == 11) {//未选中对的勾
                unCheckDrawable = typedArray.getResourceId(attr, R.drawable.shape_boder_corner_grey_4dp);
            } else if (attr == 6) { // 选中大字体的color
                checkBigColor = typedArray.getResourceId(attr, R.color.color_ff5376);
            } else if (attr == 7) { //未选中大字体的color;
                unCheckBigColor = typedArray.getResourceId(attr, R.color.color_878787);
            } else if (attr == 8) {//选中小字体的color;
                checkSmallColor = typedArray.getResourceId(attr, R.color.color_ff5376);
            } else if (attr == 9) { //未选中小字体的color;
                unCheckSmallColor = typedArray.getResourceId(attr, R.color.color_878787);
            }
        }
        // The TypedArray must be released once all values have been copied out.
        typedArray.recycle();  //要回收
    }

}
