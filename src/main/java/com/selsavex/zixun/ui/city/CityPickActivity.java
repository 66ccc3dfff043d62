/*
 * Lets the user pick a city from an indexed list and stores the choice in CityStorage. initData
 * reads a name and pinyin from the JSON open parameters, closes at once if they cannot be parsed,
 * and sets up the adapter. The presenter started in initViews reports back through onCitiesLoaded,
 * which adds a hot-city header group, an optional current-city group and the full list. Picking a
 * row saves that city and finishes; a back press saves whatever name and pinyin are current, which
 * are the opened values when nothing was picked.
 */
package com.selsavex.zixun.ui.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.common.indexablerecyclerview.IndexableLayout;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.CityListView;
import com.selsavex.zixun.CityPresenter;
import com.selsavex.zixun.CityStorage;
import com.selsavex.zixun.DataRepository;
import com.selsavex.zixun.IndexableAdapter;
import com.selsavex.zixun.IndexableItemGroup;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.CityListEntity;
import com.selsavex.zixun.model.city.CityOpenParams;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 按字母索引选择城市
 */
public class CityPickActivity extends BaseActivity<CityPresenter> implements CityListView {

    public CityIndexAdapter cityAdapter;

    @BindView(R.id.indexable_layout)
    public IndexableLayout mIndexableLayout;

    /**
     * The current name and pinyin are set from the open params, replaced by a row click, and
     * written out on back.
     */
    public String cityName;

    public String cityPinyin;

    @Override
    public int getLayoutId() {
        return R.layout.activty_city_pick;
    }

    @Override
    public void onBackPressed() {
        // Saving after super covers both the hardware back key and the title bar button, which
        // calls this method.
        super.onBackPressed();
        // 将城市名保存
        CityInfo cityInfo = new CityInfo();
        cityInfo.setCityName(cityName);
        cityInfo.setPinyin(cityPinyin);
        CityStorage.save(cityInfo);
    }

    @Override
    public void initViews() {
        presenter = new CityPresenter(DataRepository.getInstance(), this);
        presenter.start();
    }

    @Override
    public void initData() {
        // 获取打开参数
        CityOpenParams cityOpenParams = JsonUtils.parseOpenParams(openParams, CityOpenParams.class);
        // Missing or unparseable params close the page before the adapter is created.
        if (cityOpenParams == null) {
            finish();
            return;
        }

        this.cityName = cityOpenParams.getName();
        this.cityPinyin = cityOpenParams.getPinyin();
        hideLogo();
        
        // 设置返回按钮
        setTitleBarBackground(R.color.color_white);
        setNavIcon(ColorUtils.getDrawable(this,R.drawable.ic_back_nav));
        setTitleColor(R.color.color_text_black);
        setLeftHeadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        // 设置标题
        if (!TextUtils.isEmpty(cityName)) {
            setTitle(String.format("当前城市-%s", cityName));
        } else {
            setTitle("当前城市");
        }

        // 设置比较模式
        mIndexableLayout.setCompareMode(0);
        cityAdapter = new CityIndexAdapter(this);
        mIndexableLayout.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new IndexableAdapter.IndexableItemClickListener<CityInfo>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityInfo entity) {
                // finish does not go through onBackPressed, so this is the only save on the click
                // path.
                cityName = entity.getCityName();
                cityPinyin = entity.getPinyin();
                // 保存所选城市
                CityInfo cityInfo = new CityInfo();
                cityInfo.setCityName(cityName);
                cityInfo.setPinyin(cityPinyin);
                CityStorage.save(cityInfo);
                finish();
            }
        });
    }

    @Override
    public void onCitiesLoaded(CityListEntity entity) {
        // Hot cities go under index 热; when an opened name exists, a one-entry group under # holds
        // it; the full list is set on the adapter last. A null entity adds nothing.
        if (entity != null) {
            mIndexableLayout.addHeaderAdapter(new IndexableItemGroup<>(cityAdapter, "热", "热门城市", entity.getHotCities()));
            if (!TextUtils.isEmpty(cityName)) {
                List<CityInfo> cities = new ArrayList<>();
                cities.add(new CityInfo(cityName));
                IndexableItemGroup<CityInfo> list = new IndexableItemGroup<>(cityAdapter, "#", "您当前可能在", cities);
                mIndexableLayout.addHeaderAdapter(list);
            }
            cityAdapter.setItems(entity.getCities());
        }
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Binds two kinds of row, each inflated from its own layout: title rows show the index text
     * and item rows show the city name.
     */
    public static class CityIndexAdapter extends IndexableAdapter<CityInfo> {

        public LayoutInflater inflater;

        public CityIndexAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleHolder(ViewGroup parent) {
            return new CityTitleViewHolder(inflater.inflate(R.layout.list_item_index_city_layout, parent, false));
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
            return new CityItemViewHolder(inflater.inflate(R.layout.list_item_city_layout, parent, false));
        }

        @Override
        public void bindTitleHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            ((CityTitleViewHolder) holder).titleView.setText(indexTitle);

        }

        @Override
        public void bindItemHolder(RecyclerView.ViewHolder holder, CityInfo entity) {
            ((CityItemViewHolder) holder).nameView.setText(entity.getCityName());
        }

        public class CityItemViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;

            public CityItemViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.row_name);
            }
        }

        public class CityTitleViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;

            public CityTitleViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.row_title);
            }
        }
    }
}
