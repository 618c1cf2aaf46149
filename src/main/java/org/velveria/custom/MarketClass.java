/*
 * Vertical tile that shows one category item: an icon loaded with Glide, with a loading
 * placeholder until the image arrives, above the item's name. initView builds the views once, and
 * setModel can be called again to show another item in the same tile.
 */
package org.velveria.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.dorrivan.doc_xynn.model.ClassResponse;
import org.velveria.R;
import com.dorrivan.doc_xynn.net.UrlBuilder;

public class MarketClass extends LinearLayout{
    private Context context;
    private ClassResponse.ClassList.ClassItem model;
    private ImageView icon;
    private TextView nameView;
    public MarketClass(Context context) {
        // The one-argument constructor leaves the tile empty until setModel is called.
        super(context,null);
        this.context=context;
        initView();
    }
    public MarketClass(Context context, ClassResponse.ClassList.ClassItem bean){
        super(context,null);
        this.context=context;
        initView();
        setModel(bean);
    }

    private void initView(){
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        icon=new ImageView(context);
        // The icon is a fixed 40 by 40 dp square, turned into pixels for the current screen
        // density.
        icon.setLayoutParams(new LayoutParams(UrlBuilder.dpToPx(context.getResources(),40),UrlBuilder.dpToPx(context.getResources(),40)));
        nameView=new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextColor(ContextCompat.getColor(context,R.color.normal_important));
        addView(icon);
        addView(nameView);
    }

    public ClassResponse.ClassList.ClassItem getModel() {
        return model;
    }

    /**
     * Stores the item, starts the icon load into the existing ImageView and sets the name text.
     */
    public void setModel(ClassResponse.ClassList.ClassItem model) {
        this.model = model;
        Glide.with(context)
                .load(model.getIcon())
                .placeholder(R.drawable.pic_loading)
                .into(icon);
        nameView.setText(model.getName());
    }
}
