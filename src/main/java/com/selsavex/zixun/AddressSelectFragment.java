/*
 * Shows a bottom-sheet dialog where the user picks a province, then a city, then a county, and
 * reports the choice to the host. An optional preset address of three space-separated names seeds
 * the chosen names and the tabs. An AddressPresenter loads each level and calls back
 * showProvinces, showCities and showCounties, which fill one of three adapters that a single
 * RecyclerView swaps between as tabs change. Picking a county passes the space-joined names to the
 * host's OnAddressSelectListener and closes the dialog. The adapters are built in onCreateDialog
 * before any load is requested, because the show callbacks write into them.
 */
package com.selsavex.zixun;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selsavex.zixun.model.post.TabEntity;
import com.selsavex.zixun.widget.jia.JiaBottomSheetDialog;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class AddressSelectFragment extends BaseDialogFragment implements View.OnClickListener, AddressView {

    /**
     * Set in onAttach from the host Context; onCountySelected calls it.
     */
    public OnAddressSelectListener listener;

    /**
     * Row positions of the current picks; onTabSelected scrolls to them, and the selection
     * handlers use them to redraw the previously picked row.
     */
    public int provinceIndex;

    public int cityIndex;

    public int countyIndex;

    /**
     * An empty name means nothing is chosen at that level; the selection handlers, showCities and
     * refreshTabs branch on that.
     */
    public String provinceName = "";

    public String cityName = "";

    public String countyName = "";

    public RecyclerView recyclerView;

    /**
     * Filled in order by initRecyclerView: index 0 provinces, 1 cities, 2 counties. Tab positions
     * index straight into this list.
     */
    public List<BaseQuickAdapter> adapters;

    public AddressPresenter presenter;

    public CommonTabLayout tabLayout;

    /**
     * Tab being shown; refreshTabs steps it forward by one once a city is picked.
     */
    public int currentTab = 0;

    /**
     * Null unless the argument is non-empty. When set, onCreateDialog and initTabLayout treat the
     * address as preset, even if it did not split into three parts.
     */
    public String[] addressParts;

    /**
     * The address is expected as three names joined by single spaces, such as "A B C". Any other
     * count, say "A B", leaves all names empty, yet initTabLayout still builds two tabs and sets
     * currentTab to 1.
     */
    public static AddressSelectFragment newInstance(String address) {
        Bundle args = new Bundle();
        args.putString("extra_address", address);
        AddressSelectFragment fragment = new AddressSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public void onClick(View v) {
        // The enter and end calls bracket the handling; a return added between them would skip the
        // end call.
        MethodInfo.onClickEventEnter(v, AddressSelectFragment.class);
        if (v.getId() == R.id.close_icon) {
            dismiss();
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showCities(List<City> cities) {
        if (adapters.get(1) != null) {
            adapters.get(1).setNewData(cities);
            // An empty city name, as after choosing a new province, resets the tabs to the
            // province plus a placeholder and moves to tab 1; a preset city keeps the existing
            // tabs.
            if (TextUtils.isEmpty(cityName)) {
                refreshTabsWithoutCounty();
            }
        }
    }

    @Override
    public void showProvinces(List<Province> provinces) {
        if (adapters != null) {
            // Attaching the province adapter here makes the province list the first one shown.
            adapters.get(0).setNewData(provinces);
            recyclerView.setAdapter(adapters.get(0));
        }
    }

    @Override
    public void setProvinceIndex(Integer index) {
        // The presenter reports positions through these setters; they are stored as given and
        // later drive scrolling and redraws of the old row.
        provinceIndex = index;
    }

    @Override
    public void setCityIndex(Integer index) {
        cityIndex = index;
    }

    @Override
    public void setCountyIndex(Integer index) {
        countyIndex = index;
    }

    @Override
    public String getCountyName() {
        return countyName;
    }

    public interface OnAddressSelectListener {
        void onAddressSelected(String address);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host Activity must implement OnAddressSelectListener; otherwise attaching fails
            // with a ClassCastException naming the package.
            listener = (OnAddressSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getPackageName() + "must implement OnAddressSelectListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three names are filled only when the split gives exactly three parts.
        if (!TextUtils.isEmpty(requireArguments().getString("extra_address"))) {
            addressParts = requireArguments().getString("extra_address").split(" ");
            if (addressParts != null && addressParts.length == 3) {
                provinceName = addressParts[0];
                cityName = addressParts[1];
                countyName = addressParts[2];
            }
        }
        // The presenter gets this fragment as its view, so every load result comes back through
        // the show and set methods.
        presenter = new AddressPresenter(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        JiaBottomSheetDialog dialog = new JiaBottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle);
        View contentView = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_address_select, null, false);
        contentView.findViewById(R.id.close_icon).setOnClickListener(this);
        initTabLayout(contentView);
        initRecyclerView(contentView);
        dialog.setOnShowListener(dialog1 -> {
            // Open the sheet fully expanded at its measured height.
            View bottomSheet = ((JiaBottomSheetDialog) dialog1).findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(bottomSheet.getMeasuredHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        dialog.setContentView(contentView);
        // Loading starts only after initRecyclerView has created the adapters that the show
        // callbacks fill.
        loadProvinces();
        if (addressParts != null) {
            // With a preset address the presenter also looks up the preset province by name, using
            // provinceName from onCreate.
            presenter.loadProvinceByName(provinceName);
        }
        return dialog;
    }

    public final void loadCities(int id) {
        presenter.loadCities(id);
    }

    public final void loadCounties(int id) {
        // Counties come from the presenter's loadDistricts, and the results return through
        // showCounties.
        presenter.loadDistricts(id);
    }

    public final void loadProvinces() {
        presenter.loadProvinces();
    }

    public final void initRecyclerView(View root) {
        // The add order below fixes the index mapping used by the tabs and by showCities and
        // showCounties.
        adapters = new ArrayList<>(3);
        recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources(),
                R.color.transparent, R.dimen.dp28, LinearLayoutManager.VERTICAL));
        BaseQuickAdapter provinceAdapter = new BaseQuickAdapter<Province, BaseViewHolder>(R.layout.list_row_district_item_layout) {

            @Override
            public void convert(BaseViewHolder helper, Province item) {
                TextView indexTextView = helper.getView(R.id.row_name);
                indexTextView.setText(item.name);
                // A row is marked selected, and its row_icon visibility switched, when its name
                // equals the current pick; notifyItemChanged in the handlers reruns this.
                indexTextView.setSelected(provinceName.equals(item.name));
                helper.setGone(R.id.row_icon, provinceName.equals(item.name));
            }

        };
        // The adapter itself is passed as the first argument, and the handler reads the tapped
        // item from it.
        provinceAdapter.setOnItemClickListener((adapter, view, position) -> onProvinceSelected(provinceAdapter, adapter, view, position));
        adapters.add(provinceAdapter);

        BaseQuickAdapter cityAdapter = new BaseQuickAdapter<City, BaseViewHolder>(R.layout.list_row_district_item_layout) {
            @Override
            public void convert(BaseViewHolder helper, City item) {
                TextView indexTextView = helper.getView(R.id.row_name);
                indexTextView.setText(item.name);
                indexTextView.setSelected(cityName.equals(item.name));
                if (provinceName.equals(item.name)) {
                    recyclerView.scrollToPosition(helper.getAdapterPosition());
                }
                helper.setGone(R.id.row_icon, cityName.equals(item.name));
            }
        };
        cityAdapter.setOnItemClickListener((adapter, view, position) -> onCitySelected(cityAdapter, provinceAdapter, adapter, view, position));
        adapters.add(cityAdapter);

        BaseQuickAdapter countyAdapter = new BaseQuickAdapter<County, BaseViewHolder>(R.layout.list_row_district_item_layout) {

            @Override
            public void convert(BaseViewHolder helper, County item) {
                TextView indexTextView = helper.getView(R.id.row_name);
                indexTextView.setText(item.name);
                indexTextView.setSelected(countyName.equals(item.name));
                if (provinceName.equals(item.name)) {
                    recyclerView.scrollToPosition(helper.getAdapterPosition());
                }
                helper.setGone(R.id.row_icon, countyName.equals(item.name));
            }
        };
        countyAdapter.setOnItemClickListener((adapter, view, position) -> onCountySelected(countyAdapter, provinceAdapter, adapter, view, position));
        adapters.add(countyAdapter);
    }

    public final void initTabLayout(View root) {
        ArrayList<TabItem> mTabEntities = new ArrayList<>();
        tabLayout = root.findViewById(R.id.tab_layout);
        tabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // The tab position doubles as the adapter index, so position 2 exists only once
                // refreshTabs has built three tabs.
                currentTab = position;
                BaseQuickAdapter baseQuickAdapter = adapters.get(position);
                recyclerView.setAdapter(baseQuickAdapter);
                switch (position) {
                    case 0:
                        recyclerView.scrollToPosition(provinceIndex);
                        break;
                    case 1:
                        recyclerView.scrollToPosition(cityIndex);
                        break;
                    case 2:
                        recyclerView.scrollToPosition(countyIndex);
                        break;
                }
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // One tab per preset part, with the last one current; three parts give province, city and
        // county tabs and currentTab 2.
        if (addressParts != null) {
            for(String addressPart : addressParts) {
                mTabEntities.add(new TabEntity(addressPart, 0, 0));
            }
            tabLayout.setTabData(mTabEntities);
            currentTab = addressParts.length - 1;
        } else {
            // Without a preset, only a placeholder tab shows until a province is picked.
            mTabEntities.add(new TabEntity("请选择", 0, 0));
            tabLayout.setTabData(mTabEntities);
        }
    }

    /**
     * Rebuilds three tabs from the current names. With no county yet the view moves one tab on, so
     * a city pick on tab 1 gives tab 2; with a preset county, currentTab 2 is kept.
     */
    public final void refreshTabs() {
        ArrayList<TabItem> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity(provinceName, 0, 0));
        mTabEntities.add(new TabEntity(cityName, 0, 0));
        mTabEntities.add(new TabEntity(TextUtils.isEmpty(countyName) ? "请选择" : countyName, 0, 0));
        tabLayout.setTabData(mTabEntities);
        tabLayout.setCurrentTab(TextUtils.isEmpty(countyName) ? (currentTab + 1) : currentTab);
    }

    public final void refreshTabsWithoutCounty() {
        ArrayList<TabItem> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity(provinceName, 0, 0));
        mTabEntities.add(new TabEntity("请选择", 0, 0));
        tabLayout.setTabData(mTabEntities);
        // Only two tabs exist here, so the view always moves to the city tab 1.
        currentTab = 1;
        tabLayout.setCurrentTab(currentTab);
    }

    /**
     * Tapping the province already chosen does nothing. A different one clears the city and county
     * picks, redraws the old row before provinceIndex moves and the new row after, then loads its
     * cities. With provinceIndex 3 and a tap on 5, rows 3 and 5 redraw and provinceIndex becomes
     * 5.
     */
    private void onProvinceSelected(BaseQuickAdapter header, BaseQuickAdapter adapter, View v, int position) {
        if (header.getItem(position) != null) {
            final Province province = (Province) header.getItem(position);
            if (!TextUtils.isEmpty(provinceName)) {
                if (!provinceName.equals(province.name)) {
                    provinceName = province.name;
                    header.notifyItemChanged(provinceIndex);
                    provinceIndex = position;
                    cityIndex = 0;
                    countyIndex = 0;
                    cityName = "";
                    countyName = "";
                    header.notifyItemChanged(position);
                    loadCities(province.id);
                }
            } else {
                // First pick: there is no earlier row to redraw.
                provinceIndex = position;
                provinceName = province.name;
                header.notifyItemChanged(position);
                loadCities(province.id);
            }
        }
    }

    /**
     * Unlike provinces, tapping the city already chosen still clears the county and reloads the
     * counties.
     */
    private void onCitySelected(BaseQuickAdapter header, BaseQuickAdapter root, BaseQuickAdapter adapter, View v, int position) {
        if (header.getItem(position) != null) {
            final City city = (City) header.getItem(position);
            // With a city already chosen, the old row is redrawn at cityIndex before the index
            // moves to the new position.
            if (!TextUtils.isEmpty(cityName)) {
                cityName = city.name;
                header.notifyItemChanged(cityIndex);
                cityIndex = position;
                header.notifyItemChanged(position);
                countyIndex = 0;
                countyName = "";
                loadCounties(city.id);
            } else {
                cityIndex = position;
                cityName = city.name;
                header.notifyItemChanged(position);
                loadCounties(city.id);
            }
        }
    }

    /**
     * Any county tap completes the address: the row is marked, the host gets the three names
     * joined by spaces, such as "A B C", and the dialog closes.
     */
    private void onCountySelected(BaseQuickAdapter header, BaseQuickAdapter root, BaseQuickAdapter adapter, View v, int position) {
        if (header.getItem(position) != null) {
            final County county = (County) header.getItem(position);
            if (!TextUtils.isEmpty(countyName)) {
                countyName = county.name;
                header.notifyItemChanged(countyIndex);
                countyIndex = position;
                header.notifyItemChanged(position);
            } else {
                countyIndex = position;
                countyName = county.name;
                header.notifyItemChanged(position);
            }
            listener.onAddressSelected(provinceName + " " + cityName + " " + countyName);
            dismiss();
        }
    }

    @Override
    public void showCounties(List<County> counties) {
        if (adapters.get(2) != null) {
            adapters.get(2).setNewData(counties);
            // Filling the counties rebuilds three tabs, which moves the view to the county tab
            // when no county was chosen yet.
            refreshTabs();
        }
    }
}
