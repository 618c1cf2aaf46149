/*
 * Lets the user pick a color, a size and a quantity for one good, then, after a user-info check,
 * opens the order request screen with that choice. onCreate reads the good's id, price, name,
 * picture and a JSON color description from the launching Intent. It seeds the shared orderItem
 * with them and a quantity of 1, parses the JSON, then calls initViews. initViews fills the color
 * and size radio groups, and their listeners keep orderItem's color and measurement in step with
 * the checked buttons, posting orderItem on the EventBus after each change. The buy button starts
 * getUserInfo, whose callbacks come back to handleUserInfo or onUserInfoError.
 */
package org.velveria.ant_best.home.good;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABGoodColor;
import org.velveria.ant_best.bean.Bean_ABOrderItem;
import org.velveria.ant_best.bean.Bean_ABUserInfo;
import org.velveria.ant_best.mine.account.ABLoginActivity;
import org.velveria.ant_best.mine.order.ABReqOrderActivity;
import org.velveria.ant_best.network.ApiClient;
import org.velveria.baselibs.custom.FlowRadioGroup;

public class ABGoodSizeActivity extends ABBaseActivity implements View.OnClickListener{

    /**
     * Each color button is tagged with its index into goodColor's detail list. Each size button is
     * tagged with a map holding that color index under "parentPos" and its own index under
     * "curPos".
     */
    private FlowRadioGroup sizeGroup, colorGroup;
    private long goodId;
    private double price;
    private String goodName, headPic, colorInfo;
    /**
     * Parsed from the colorInfo extra in onCreate. initViews and both listeners read it by index,
     * so it has to be set before initViews runs.
     */
    private Bean_ABGoodColor goodColor;
    /**
     * The single item passed on to the order screen. The click and check listeners change its
     * quantity, color and measurement in place.
     */
    private Bean_ABOrderItem orderItem = new Bean_ABOrderItem();
    private SimpleDraweeView avatarView;
    private TextView goodNameText, paramOneText, paramTwoText, priceText,numText, buyButton;
    private ImageView addButton, subButton;

    /**
     * Receives the result of the getUserInfo call started by the buy button. Result code 0 wraps
     * orderItem in a one-element list, serializes it with Gson and passes it as the orderInfo
     * extra to ABReqOrderActivity. Code -3 logs the message and opens ABLoginActivity. Any other
     * code shows a long toast.
     */
    void handleUserInfo(Bean_ABUserInfo result) {
        if (result.getResultCode() == 0) {
            Intent intent = new Intent(this, ABReqOrderActivity.class);
            List<Bean_ABOrderItem> items = new ArrayList<>();
            items.add(orderItem);
            intent.putExtra("orderInfo", new Gson().toJson(items));
            startActivity(intent);
        } else if (result.getResultCode() == -3) {
            // not logged in
            Log.e("VACK", result.getResultMsg());
            startActivity(new Intent(this, ABLoginActivity.class));
        } else {
            showLongToast("获取用户信息失败");
        }
    }

    /**
     * Needs goodColor, headPic, price and goodName to be set first, which onCreate does before
     * calling it. The price is shown with two decimals, so 12.5 becomes ￥12.50.
     */
    private void initViews() {
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar_GS_pic);
        avatarView.setImageURI(headPic);

        priceText = (TextView) findViewById(R.id.text_GS_price);
        priceText.setText(String.format("￥%.2f", price));

        paramOneText = (TextView) findViewById(R.id.text_GS_param1);
        paramOneText.setText(goodColor.getParam1());

        paramTwoText = (TextView) findViewById(R.id.text_GS_param2);
        paramTwoText.setText(goodColor.getParam2());

        goodNameText = (TextView) findViewById(R.id.text_GS_goodName);
        goodNameText.setText(goodName);

        subButton = (ImageView) findViewById(R.id.image_GS_sub);
        subButton.setOnClickListener(this);

        addButton = (ImageView) findViewById(R.id.image_GS_add);
        addButton.setOnClickListener(this);

        numText = (TextView) findViewById(R.id.text_GS_num);
        buyButton = (TextView) findViewById(R.id.text_GS_buy);
        buyButton.setOnClickListener(this);

        colorGroup = (FlowRadioGroup) findViewById(R.id.flowRadioGroup_GS_color);
        sizeGroup = (FlowRadioGroup) findViewById(R.id.flowRadioGroup_GS_size);

        // With an empty detail list no color or size buttons are built. orderItem's color and
        // measurement then stay unset, and the buy button only shows its toast.
        if (goodColor.getDetail().size() > 0) {
            for (int i = 0; i < goodColor.getDetail().size(); i++) {
                Bean_ABGoodColor.DetailBean detail = goodColor.getDetail().get(i);
                RadioButton button = (RadioButton) LayoutInflater.from(this)
                        .inflate(R.layout.radiobutton_size_select, null, false);
                button.setText(detail.getColorName());
                // The tag is the color's position, which the color listener reads back as an int.
                button.setTag(i);
                colorGroup.addView(button);
            }

            // sizes of the first color are shown initially
            for (int i = 0; i < goodColor.getDetail().get(0).getMeasurement().size(); i++) {
                // A parentPos of 0 ties these first sizes to the first color, even though no color
                // button is checked yet.
                Bean_ABGoodColor.DetailBean detail = goodColor.getDetail().get(0);
                Bean_ABGoodColor.DetailBean.MeasurementBean size = detail.getMeasurement().get(i);
                RadioButton button = (RadioButton) LayoutInflater.from(this)
                        .inflate(R.layout.radiobutton_size_select, null, false);
                button.setText(size.getMeasurementName());
                Map<String, Integer> map = new HashMap<>();
                map.put("parentPos", 0);
                map.put("curPos", i);
                button.setTag(map);
                sizeGroup.addView(button);
            }
        }

        colorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            private RadioButton findButton(@IdRes int checkedId) {
                return (RadioButton) findViewById(checkedId);
            }

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked id is resolved to its button through the activity's findViewById,
                // and the button's Integer tag gives the position in the detail list.
                int colorPos = (int) findButton(checkedId).getTag();
                Bean_ABGoodColor.DetailBean selected = goodColor.getDetail().get(colorPos);
                orderItem.setGoodColor(selected.getColorName());
                // A new color clears the measurement, so a size has to be picked again before
                // buying.
                orderItem.setGoodMeasurement(null);
                EventBus.getDefault().post(orderItem);
                // The size buttons are rebuilt for the chosen color. Each tag records colorPos, so
                // the size listener reads the matching list: color 2, size 1 reads
                // detail[2].measurement[1].
                sizeGroup.removeAllViews();
                List<Bean_ABGoodColor.DetailBean.MeasurementBean> sizes = selected.getMeasurement();
                for (int i = 0; i < sizes.size(); i++) {
                    Bean_ABGoodColor.DetailBean.MeasurementBean size = sizes.get(i);
                    RadioButton button = (RadioButton) LayoutInflater.from(ABGoodSizeActivity.this)
                            .inflate(R.layout.radiobutton_size_select, null, false);
                    button.setText(size.getMeasurementName());
                    Map<String, Integer> map = new HashMap<>();
                    map.put("parentPos", colorPos);
                    map.put("curPos", i);
                    button.setTag(map);
                    sizeGroup.addView(button);
                }
            }
        });

        sizeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            private RadioButton findButton(@IdRes int checkedId) {
                return (RadioButton) findViewById(checkedId);
            }

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The unchecked cast reads back the map that initViews or the color listener
                // placed on the button.
                Map<String, Integer> m = (Map<String, Integer>) findButton(checkedId).getTag();
                int parentPos = m.get("parentPos");
                int curPos = m.get("curPos");
                String color = goodColor.getDetail().get(parentPos).getColorName();
                String size = goodColor.getDetail().get(parentPos)
                                        .getMeasurement().get(curPos).getMeasurementName();
                // The color is taken from the size's own parentPos, so a size picked before any
                // color button is checked still gives orderItem the first color.
                orderItem.setGoodColor(color);
                orderItem.setGoodMeasurement(size);
                EventBus.getDefault().post(orderItem);
            }
        });
    }

    /**
     * Closes the screen without returning any result.
     */
    public void abGSBack(View v) {
        finish();
    }

    /**
     * Hands any getUserInfo failure to the base activity's handleError.
     */
    void onUserInfoError(Throwable throwable) {
        handleError(throwable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_GS_sub:
                // The quantity is read back from the text view, not from orderItem. Minus never
                // goes below 1: 1 stays 1 and 3 becomes 2.
                int n = Integer.valueOf(numText.getText().toString());
                numText.setText("" + Math.max(1, n - 1));
                orderItem.setNum(Math.max(1, n - 1));
                orderItem.setNum(Math.max(1, n - 1));
                break;
            case R.id.image_GS_add:
                int m = Integer.valueOf(numText.getText().toString());
                // No upper bound is applied here, so 3 becomes 4.
                numText.setText("" + (m + 1));
                orderItem.setNum(m + 1);
                orderItem.setNum(m + 1);
                break;
            case R.id.text_GS_buy:
                // Both color and measurement must be non-empty. After a color change the
                // measurement stays null until a size is picked.
                if (TextUtils.isEmpty(orderItem.getGoodColor()) || TextUtils.isEmpty(orderItem.getGoodMeasurement())) {
                    showLongToast("请选择规格");
                } else {
                    // Sends the base activity's session. Success and failure come back through the
                    // two callback classes to handleUserInfo and onUserInfoError.
                    ApiClient.getInstance().getUserInfo(getSession(),
                            GoodSizeUserInfoCallback.create(this),
                            GoodSizeErrorCallback.create(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abgood_size);
        // Missing extras give 0 for the id and the price, and null for the strings.
        goodId = getIntent().getLongExtra("goodId", 0);
        price = getIntent().getDoubleExtra("price", 0);
        goodName = getIntent().getStringExtra("goodName");
        headPic = getIntent().getStringExtra("headPic");
        colorInfo = getIntent().getStringExtra("colorInfo");
        orderItem.setGoodId(goodId);
        orderItem.setHeaderPic(headPic);
        orderItem.setGoodName(goodName);
        orderItem.setGoodPrice(price);
        orderItem.setNum(1);

        // Parsing must happen before initViews, which dereferences goodColor straight away.
        goodColor = new Gson().fromJson(colorInfo, Bean_ABGoodColor.class);
        Log.e("VACK", colorInfo);
        initViews();

        // Set after setContentView, so the window spans the full width and is only as tall as its
        // content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
