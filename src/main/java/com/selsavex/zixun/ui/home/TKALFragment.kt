/*
 * Shows a paged, filterable list of design cases. A select bar offers label filters and sort
 * options that feed the request parameters. A pull-to-refresh layout and the adapter's load-more
 * hook both fetch pages through loadCaseList and the presenter. pageIndex is shared state: a
 * refresh resets it to 0, each non-empty successful page advances it, and the success callback
 * uses it to choose between replacing and appending rows. Label categories are fetched, given a
 * leading entry per category, written to a file cache, and then read back into the select bar.
 */
package com.selsavex.zixun.ui.home

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon
import com.selsavex.zixun.BaseFragment
import com.selsavex.zixun.BitmapUtils
import com.selsavex.zixun.CaseListPresenter
import com.selsavex.zixun.CaseListView
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.DensityUtils
import com.selsavex.zixun.FileUtil
import com.selsavex.zixun.GsonHelper
import com.selsavex.zixun.PullToRefreshFrame
import com.selsavex.zixun.RefreshHandler
import com.selsavex.zixun.RemoteCallbacks
import com.selsavex.zixun.TypeRef
import com.selsavex.zixun.model.cases.CaseItemBean
import com.selsavex.zixun.model.cases.CaseLabelBean
import com.selsavex.zixun.model.cases.CaseListCategoryLabelEntity
import com.selsavex.zixun.model.cases.CaseListEntity
import com.selsavex.zixun.model.cases.CaseListLabelEntity
import com.selsavex.zixun.model.cases.CaseListParamsBean
import com.selsavex.zixun.ui.cases.CaseDetailActivity
import com.selsavex.zixun.widget.cases.DesignerListLabelSelectView
import com.selsavex.zixun.widget.cases.DesignerListSelectBar
import com.selsavex.zixun.widget.jia.JiaLoadingView
import com.quavavo.meitu.R
import kotlinx.android.synthetic.main.fragment_tkal.*

class TKALFragment : BaseFragment<CaseListPresenter>(), DesignerListSelectBar.OnClickPositionListener, DesignerListLabelSelectView.OnLabelSelectListener, CaseListView {
    // Pull-to-refresh is allowed only while this is 0.
    private var scrollOffset: Int = 0
    // Sent as "sort". onSelectValue sets it to 0, 7 or 6 by matching the chosen sort option's
    // name.
    private var sortType: Int = 0
    // Zero-based index of the next page to request.
    private var pageIndex: Int = 0
    private lateinit var caseListAdapter: BaseQuickAdapter<CaseItemBean, BaseViewHolder>
    // File-cache key under which the label categories JSON is saved and read back.
    private val labelCacheKey="labels"
    // Rebuilt from selectedLabels on every filter pick. It is sent as label_info_list only when
    // non-empty.
    private val selectedParams = ArrayList<CaseListParamsBean>()
    // A page shorter than this ends load-more.
    private val pageSize = 10

    // Keyed by select-bar index, so a new pick in the same bar replaces the earlier one.
    private val selectedLabels = HashMap<Int, CaseLabelBean>()
    // Carries the generic list type so Gson can rebuild the cached JSON as a list of categories.
    internal class LabelCategoryListType : TypeRef<List<CaseListCategoryLabelEntity>>()

    // Closing the panel only resets the bar animation and triggers no reload.
    override fun labelSelectBarClose() {
        select_bar?.initAnim(null, null)
    }

    // Indexes below 3 are label filters. Any other index is treated as a sort option, matched by
    // its display name, and an unmatched name leaves sortType unchanged.
    override fun onSelectValue(itemIndex: Int, bean: CaseLabelBean) {
        select_bar?.initAnim(null, null)
        select_bar?.setIndexValue(itemIndex, bean.labelName)
        if (itemIndex < 3) {
            // Clearing and refilling from the whole map keeps params in step with one label per
            // bar. For example, picks at indexes 0 and 2 give two params unless one has id 0.
            selectedParams.clear()
            selectedLabels[itemIndex] = bean

            for (entry in selectedLabels) {
                val label = entry.value
                if (label.id == 0) {
                    continue
                }
                // The label id is sent as a string, paired with the categoryId stamped in
                // handleLabelCategories.
                selectedParams.add(CaseListParamsBean("" + label.id, label.categoryId))
            }
        } else {
            when (bean.labelName) {
                "默认排序" -> sortType = 0
                "最近更新" -> sortType = 7
                "收藏最多" -> sortType = 6
            }
        }
        // The refresh runs onRefreshBegin below, so a new filter or sort restarts from page 0.
        refresh_layout!!.autoRefresh()
    }

    // Labels and the first page are requested back to back, and the case list does not wait for
    // the labels.
    override fun loadData() {
        loadLabels()
        loadCaseList()
    }

    override fun initView() {
        // Both loaders call through presenter, so it must be set before loadData runs.
        presenter = CaseListPresenter(this)

        select_bar?.setDesignListLabelSelectView(labels)
        select_bar?.setOnClickPositionListener(this)
        labels?.setOnLabelSelectListener(this)


        // A refresh restarts paging: pageIndex goes to 0, the list scrolls to the top, load-more
        // is re-enabled after any earlier loadMoreEnd, and then the page is fetched.
        refresh_layout?.setPtrHandler(object : RefreshHandler() {
            override fun onRefreshBegin(frame: PullToRefreshFrame) {
                pageIndex = 0
                recycler_view?.smoothScrollToPosition(0)
                caseListAdapter.setEnableLoadMore(true)
                loadCaseList()
            }

            // Pull is allowed only when the base check passes and scrollOffset is 0.
            override fun checkCanDoRefresh(frame: PullToRefreshFrame, content: View, header: View): Boolean {
                return super.checkCanDoRefresh(frame, content, header) && scrollOffset == 0
            }
        })

        initAdapter()
    }

    private fun loadCaseList() {
        // Both callbacks first stop the refresh spinner and the load-more state, so the list never
        // stays in a loading state after a reply.
        presenter.fetchCases(buildRequestParams(), object : RemoteCallbacks.ResultCallback<CaseListEntity, Error>() {
            override fun onRemoteResultSuccess(entity: CaseListEntity) {
                if (refresh_layout?.isRefreshing == true) {
                    refresh_layout?.refreshComplete()
                }

                caseListAdapter.loadMoreComplete()
                // A reply without a success status changes neither the rows nor pageIndex.
                if ("success" == entity.status) {
                    if (entity.records != null && entity.records.isNotEmpty()) {
                        // Example: page 0 returns 4 records, which replace the data; 4 < 10 ends
                        // load-more, and pageIndex becomes 1. A later page of 10 is appended and
                        // keeps load-more open.
                        if (pageIndex == 0) {
                            caseListAdapter.replaceData(entity.records)
                            if (caseListAdapter.data.size < pageSize) {
                                caseListAdapter.loadMoreEnd()
                            }
                        } else {
                            caseListAdapter.addData(entity.records)
                            if (entity.records.size < pageSize) {
                                caseListAdapter.loadMoreEnd()
                            }
                        }
                        pageIndex++
                    } else {
                        // An empty first page clears old rows, so a filter with no matches doesn't
                        // keep showing earlier results.
                        if (pageIndex == 0) {
                            caseListAdapter.data.clear()
                            caseListAdapter.notifyDataSetChanged()
                        }

                        caseListAdapter.loadMoreEnd()
                    }
                }

                // The loading view set in initAdapter is swapped for the empty layout only when no
                // rows remain.
                if (caseListAdapter.data.size == 0) {
                    caseListAdapter.setEmptyView(R.layout.layout_case_list_empty_page)
                }
            }

            // A failure keeps the rows and pageIndex, so the next load-more asks for the same page
            // again.
            override fun onRemoteResultFail(error: Error?) {
                if (refresh_layout?.isRefreshing == true) {
                    refresh_layout?.refreshComplete()
                }
                caseListAdapter.loadMoreComplete()
                if (caseListAdapter.data.size == 0) {
                    caseListAdapter.setEmptyView(R.layout.layout_case_list_empty_page)
                }
            }
        })
    }

    private fun loadLabels() {
        presenter.fetchLabels(object : RemoteCallbacks.ResultCallback<CaseListLabelEntity, Error>() {
            override fun onRemoteResultSuccess(entity: CaseListLabelEntity) {
                // The view may be gone by the time the reply arrives.
                if (select_bar != null) {
                    handleLabelCategories(entity.labelCategoryList)
                }
            }

            // A failure is ignored, and the select bar keeps whatever data it had.
            override fun onRemoteResultFail(error: Error?) {

            }
        })
    }

    // Reads pageIndex, sortType, selectedParams and the city at call time, so the order of state
    // updates before a fetch matters.
    private fun buildRequestParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["page_index"] = pageIndex
        map["page_size"] = pageSize
        map["sort"] = sortType
        map["city"] = DataManage.readCityName()
        if (!selectedParams.isEmpty()) {
            map["label_info_list"] = selectedParams
        }
        return map
    }

    private fun initAdapter() {
        caseListAdapter = object : BaseQuickAdapter<CaseItemBean, BaseViewHolder>(R.layout.tk_home_list_row_case_item_layout) {
            override fun convert(helper: BaseViewHolder, item: CaseItemBean) {
                helper.getView<ConstraintLayout>(R.id.parent).let {
                    it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, DensityUtils.dp2px(29f))
                }
                // The divider shows on every row except the one whose item indexOf finds at
                // position 0.
                helper.setVisible(R.id.v_line, mData.indexOf(item) != 0)

                helper.getView<JiaSimpleDraweeView>(R.id.img_show).setImageUrl(item.caseCoverImage)
                val buffer = StringBuffer()
                // Example: area "90㎡", empty houseType and houseStyle "Modern" build "90㎡ |
                // Modern", and the title becomes "T | 90㎡ | Modern".
                buffer.append(if (TextUtils.isEmpty(item.area)) "" else item.area)
                buffer.append(if (TextUtils.isEmpty(item.houseType)) "" else " | " + item.houseType)
                buffer.append(if (TextUtils.isEmpty(item.houseStyle)) "" else " | " + item.houseStyle)
                helper.setText(R.id.tv_title, item.title + " " + (if (buffer.isEmpty()) "" else "| $buffer"))
                val imgHeard = helper.getView<JiaSimpleDraweeView>(R.id.img_heard)
                val imgType = helper.getView<ImageView>(R.id.img_type)
                // Reset on every bind because view holders are reused. If both flags are set, the
                // 3D icon wins because it is applied last.
                imgType.visibility = View.INVISIBLE
                if (item.isIsNewToday) {
                    imgType.visibility = View.VISIBLE
                    imgType.setBackgroundResource(R.drawable.icon_case_type_new)
                }
                if (item.isIs3d) {
                    imgType.visibility = View.VISIBLE
                    imgType.setBackgroundResource(R.drawable.icon_case_type_3d)
                }
                imgHeard.setImageUrl(item.designerPhotoUrl)
                helper.setText(R.id.tv_name, item.designerName)
            }


        }


        recycler_view?.adapter = caseListAdapter
        // The loading view acts as the empty view until a reply swaps in the empty layout.
        caseListAdapter.emptyView = JiaLoadingView(activity)
        // Load-more fires when 5 items remain before the end.
        caseListAdapter.setPreLoadNumber(5)
        caseListAdapter.setOnItemClickListener { _, _, position ->
            val item = caseListAdapter.getItem(position)
            if (item != null) {
                // The detail screen gets the case id as a string, and a null item is ignored.
                startActivity(CaseDetailActivity.createIntent(activity, "" + item.designCaseId))
            }
        }
        caseListAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // pageIndex already points at the next page, so load-more just reuses loadCaseList.
            loadCaseList()
        }, recycler_view)

    }

    // Fresh data is written to the cache and then read back from it. On null or empty input the
    // previously cached categories are shown instead, and with no cache nothing happens.
    private fun handleLabelCategories(labelCategoryList: List<CaseListCategoryLabelEntity>?) {
        if (labelCategoryList != null && labelCategoryList.isNotEmpty()) {
            val categorySize = labelCategoryList.size
            for (i in 0 until categorySize) {
                val category = labelCategoryList[i]
                val labelList = category.labelList
                if (labelList?.isNotEmpty() == true) {
                    // Each category gets a leading "all" entry
                    val defaultLabel = CaseLabelBean()
                    defaultLabel.labelName = "全部"
                    // The category's labelList is changed in place. A new entry goes to index 0,
                    // then every label, the new one included, gets the category id for the request
                    // params.
                    labelList.add(0, defaultLabel)
                    for (label in labelList) {
                        label.categoryId = category.id
                    }
                }
            }
            FileUtil.saveString(activity, BitmapUtils.toJson(labelCategoryList), labelCacheKey)
        }

        val cache = FileUtil.readString(activity, labelCacheKey)
        if (TextUtils.isEmpty(cache)) {
            return
        }
        // Parsing the cache rather than using the argument means the bar always shows what was
        // stored.
        val list = GsonHelper().fromJson<List<CaseListCategoryLabelEntity>>(cache, LabelCategoryListType().type)
        if (list?.isNotEmpty() == true) {
            select_bar?.setLabelData(list)
        }
    }

    // The top bar has no action here.
    override fun onTopBar() {
    }

    // Fixed identifier for this tab.
    override fun getTabName(): String {
        return "tab_anli"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tkal
    }
}
