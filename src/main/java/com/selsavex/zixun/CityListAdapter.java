/*
 * Adapter over one flat list that mixes header rows and city rows; view type 1 is a header and 0 a
 * city. setData and its aliases replace the list with a copy and redraw everything. A header named
 * 热门 also gets one inflated row per hot city. City clicks of both kinds go through click, which
 * drops them after release clears the listener.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.zixun.model.city.CityInfo;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：分组标题行（"热门"一行里列出热门城市）和城市行；搜索结果只有城市行
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface CityItemClickListener {
        void onCityClicked(CityInfo cityInfo);
    }

    private final Context context;
    /**
     * The adapter owns this copy: setData copies the entries, so later changes to the caller's
     * list need another setData to show.
     */
    private final List<CityInfo> items = new ArrayList<>();
    private List<CityInfo> hotCities;
    private CityItemClickListener listener;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(CityItemClickListener listener) {
        this.listener = listener;
    }

    public void setHotCities(List<CityInfo> hotCities) {
        this.hotCities = hotCities;
        notifyDataSetChanged();
    }

    public void setData(List<CityInfo> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setSearchResults(List<CityInfo> results) {
        setData(results);
    }

    public void reset() {
        setData(new ArrayList<>());
    }

    public void release() {
        listener = null;
    }

    /** 城市行（不含标题行） */
    public List<CityInfo> getAllCities() {
        List<CityInfo> cities = new ArrayList<>();
        for (CityInfo item : items) {
            if (!item.isHeader()) {
                cities.add(item);
            }
        }
        return cities;
    }

    /** position 所在分组的名字，用于侧边字母 */
    public String getSectionIndex(int position) {
        // Out-of-range positions give an empty string instead of throwing.
        return position < 0 || position >= items.size() ? "" : items.get(position).getGroupName();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header test comes from CityInfo.isHeader; 1 selects item_city_header in
        // onCreateViewHolder.
        return items.get(position).isHeader() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType == 1 ? R.layout.item_city_header : R.layout.item_city, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityInfo item = items.get(position);
        if (!item.isHeader()) {
            ((TextView) holder.itemView.findViewById(R.id.text_view)).setText(item.getCityName());
            // The listener is set on every bind because holders are reused; the lambda captures
            // this row's item.
            holder.itemView.setOnClickListener(v -> click(item));
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.text_view)).setText(item.getGroupName());
        LinearLayout hot = holder.itemView.findViewById(R.id.container);
        // Cleared first because a recycled header holder may still hold another header's hot-city
        // views.
        hot.removeAllViews();
        if ("热门".equals(item.getGroupName()) && hotCities != null) {
            for (CityInfo city : hotCities) {
                // Inflated with attachToRoot false and added explicitly below; the cast needs
                // item_city's root to be a TextView.
                TextView cityView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_city, hot, false);
                cityView.setText(city.getCityName());
                cityView.setOnClickListener(v -> click(city));
                hot.addView(cityView);
            }
        }
    }

    private void click(CityInfo city) {
        if (listener != null) {
            listener.onCityClicked(city);
        }
    }
}
