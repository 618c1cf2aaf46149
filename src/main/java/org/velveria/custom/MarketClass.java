package org.velveria.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.velveria.bean.Bean_MarketClass;
import org.velveria.AppResources;
import org.velveria.util.UrlBuilder;

/**
 * A category tile: a 40dp icon loaded from the model's image URL, with the name below it.
 */
public class MarketClass extends LinearLayout{
    private Context context;
    private Bean_MarketClass.ResultDataBean.ClassifyListBean model;
    private ImageView icon;
    private TextView nameView;
    public MarketClass(Context context) {
        super(context,null);
        this.context=context;
        initView();
    }
    public MarketClass(Context context, Bean_MarketClass.ResultDataBean.ClassifyListBean bean){
        super(context,null);
        this.context=context;
        initView();
        setModel(bean);
    }

    private void initView(){
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        icon=new ImageView(context);
        icon.setLayoutParams(new LayoutParams(UrlBuilder.dpToPx(context.getResources(),40),UrlBuilder.dpToPx(context.getResources(),40)));
        nameView=new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextColor(ContextCompat.getColor(context,AppResources.ColorIds.normal_important));
        addView(icon);
        addView(nameView);
    }

    public Bean_MarketClass.ResultDataBean.ClassifyListBean getModel() {
        return model;
    }

    /**
     * The model must be non-null; its image URL is loaded into icon with a loading placeholder.
     */
    public void setModel(Bean_MarketClass.ResultDataBean.ClassifyListBean model) {
        this.model = model;
        Glide.with(context)
                .load(model.getImgUrl())
                .j()
                .a()
                .a(AppResources.Drawables.pic_loading)
                .c()
                .into(icon);
        nameView.setText(model.getName());
    }
}
