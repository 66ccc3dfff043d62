/*
 * Loads the city list for a CityListView, either fresh through fetchCityList or from cache through
 * fetchCachedCityList. Both paths show progress, subscribe on the io scheduler, deliver on the
 * main scheduler and register the subscription with addSubscription. On delivery they hide
 * progress and pass a non-null result to the view. They differ on a null result: the cached path
 * shows the empty view, while the fresh path leaves the view as it is.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.city.CityListEntity;

public class CityPresenter extends BasePresenter<DataRepository, CityListView> {

    public CityPresenter(DataRepository model, CityListView view) {
        super(model, view);
    }

    /**
     * Retrying always repeats the fresh fetch, never the cached one.
     */
    public void retry() {
        fetchCityList();
    }

    public void fetchCityList() {
        view.showProgress();
        addSubscription(model.getCityList()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.getInstance())
                .subscribe(new ResultConsumer<CityListEntity>() {
                    @Override
                    public void accept(CityListEntity cityListEntity) throws Exception {
                        // The view is null-checked at delivery time, although showProgress above
                        // is called without such a check.
                        if (view != null) {
                            view.hideProgress();
                            if (cityListEntity != null) {
                                view.onCitiesLoaded(cityListEntity);
                            }
                        }
                    }
                }));
    }

    public void fetchCachedCityList() {
        view.showProgress();
        addSubscription(model.getCachedCityList()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.getInstance())
                .subscribe(citiesEntity -> handleCityList(citiesEntity)));
    }

    private void handleCityList(CityListEntity cityListEntity) throws Exception {
        if (view != null) {
            view.hideProgress();
            if (cityListEntity != null) {
                view.onCitiesLoaded(cityListEntity);
            } else {
                view.showEmptyView();
            }
        }
    }
}
