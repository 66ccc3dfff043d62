/*
 * Builds a home tab: one twelve-column grid holds six row kinds, each a MultiTypeItem carrying its
 * ItemType and one payload, and a separate vertical list shows hover banners. loadData clears the
 * grid and starts a callback chain. Banner 35 supplies the KK icons, addTileItems appends six
 * fixed tiles and requests pictures, and that reply calls loadAlCases, which appends cases and
 * ends the pull-to-refresh. Grid order therefore follows the chain, not reply timing. Banner 36
 * runs alongside and fills the hover list, and clicks send a track event before navigating.
 */
package com.selsavex.zixun.ui.home

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.AppPrefs
import com.selsavex.zixun.BaseFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.BaseView3
import com.selsavex.zixun.CaseListPresenter
import com.selsavex.zixun.DensityUtils
import com.selsavex.zixun.LinkRouter
import com.selsavex.zixun.MeituDetailPresenter
import com.selsavex.zixun.MeituDetailView
import com.selsavex.zixun.NavigationCallback
import com.selsavex.zixun.PageView
import com.selsavex.zixun.PullToRefreshFrame
import com.selsavex.zixun.RefreshHandler
import com.selsavex.zixun.RemoteCallbacks
import com.selsavex.zixun.model.cases.CaseItemBean
import com.selsavex.zixun.model.cases.CaseListEntity
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.selsavex.zixun.ui.cases.CaseDetailActivity
import com.selsavex.zixun.ui.meitu.MultiPicDetailActivity
import com.quavavo.meitu.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_tk_home.*
import kotlin.math.roundToInt
import com.facebook.drawee.generic.RoundingParams

class TKHomeFragment : BaseFragment<BasePresenter<Any, BaseView3>>(), PageView, MeituDetailView {
    /**
     * Main grid adapter. It is set in initViews and filled only by appending, so rows appear in
     * the order the load callbacks add them.
     */
    lateinit var adapter: BaseQuickAdapter<MultiTypeItem, BaseViewHolder>
    /**
     * Stays null when the host does not implement NavigationCallback, and again after onDetach.
     * Title clicks call it with ?. so they do nothing then.
     */
    var tabHolder: NavigationCallback? = null
    /**
     * Both presenters are created in initPresenter and must exist before loadData, addTileItems or
     * loadAlCases run.
     */
    lateinit var mtPresenter: MeituDetailPresenter
    lateinit var alPresenter: CaseListPresenter

    override fun getPageParams(): HashMap<*, *> {
        return hashMapOf(Pair("page_size", 9),
                Pair("page_index", 0))
    }

    override fun getLayoutId(): Int = R.layout.fragment_tk_home

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the host only when it implements NavigationCallback; other hosts leave tabHolder
        // null.
        if (activity is NavigationCallback) {
            tabHolder = activity as NavigationCallback
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        tabHolder = null
    }

    override fun initPresenter() {
        mtPresenter = MeituDetailPresenter(this)
        alPresenter = CaseListPresenter(this)
    }

    override fun initViews() {
        hoverIcons?.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        }
        hoverIcons?.apply {
            val hoverAdapter = HoverAdapter().apply {
                // Tapping a hover banner records the click and routes to that banner's address
                // through LinkRouter.
                setOnItemClickListener { adapter, _, position ->
                    val bean = adapter.data[position] as BannerAdEntity.BannerBean
                    this@TKHomeFragment.track?.track("home_hover_click", this@TKHomeFragment.getPageName(), null)
                    LinkRouter.open(activity, bean.address)
                }
                // The close button is a child view. Its listener flags the banner closed and
                // rebinds it rather than removing it.
                setOnItemChildClickListener(HoverCloseListener(this, this@TKHomeFragment))
                track = this@TKHomeFragment.track
            }
            adapter = hoverAdapter
        }

        // Binds each row by ItemType. Every branch reads only the payload its constructor set,
        // since the other lateinit fields stay uninitialized and would throw if read.
        val provider = object : BaseQuickAdapter<MultiTypeItem, BaseViewHolder>(null) {
            override fun convert(helper: BaseViewHolder, mitem: MultiTypeItem) {
                val holder = helper
                when (mitem.type) {
                    ItemType.KK -> {
                        val item = mitem.kkItem
                        // All three strings empty marks a padding cell added in loadData. It hides
                        // title and icon while the cell still takes its grid slot.
                        if (item.title == "" && item.imgUrl == "" && item.href == "") {
                            holder.setVisible(R.id.title, false)
                            holder.setVisible(R.id.icon, false)
                        } else {
                            // Visibility is restored here because a recycled holder may have been
                            // hidden by a blank cell.
                            holder.setVisible(R.id.title, true)
                            holder.setVisible(R.id.icon, true)
                            holder
                                    .setText(R.id.title, item.title)
                            val iconUrl = item.imgUrl
                            val iconView = holder.getView<View>(R.id.icon)
                            (iconView as? JiaSimpleDraweeView)?.setImageUrl(iconUrl)
                        }
                    }
                    ItemType.TK_ITEM -> {
                        val meituBean = mitem.meituItem
                        val holderImg = holder.getView<JiaSimpleDraweeView>(R.id.img)
                        holderImg.setImageUrl(meituBean.imgUrl)
                        holder.setText(R.id.tips, "${meituBean.imgNum}张")
                        // Rounding is changed only once the drawee is ready; otherwise whatever
                        // radii the view already had stay.
                        if (holderImg.isDraweeReady) {
                            // Rounds only the outer corners of the 3x3 picture block, using row
                            // and column from addTileItems. For example, index 0 is row 0, column
                            // 0. Fresco radii run top-left, top-right, bottom-right, bottom-left,
                            // so row 2, column 0 sets the fourth value. Every other cell is reset
                            // to zero so a recycled corner view does not keep its radius.
                            when {
                                mitem.row == 0 && mitem.column == 0 -> holderImg.hierarchy.roundingParams = RoundingParams.fromCornersRadii(DensityUtils.dpToPx(5f).toFloat(), 0f, 0f, 0f)
                                mitem.row == 0 && mitem.column == 2 -> holderImg.hierarchy.roundingParams = RoundingParams.fromCornersRadii(0f, DensityUtils.dpToPx(5f).toFloat(), 0f, 0f)
                                mitem.row == 2 && mitem.column == 0 -> holderImg.hierarchy.roundingParams = RoundingParams.fromCornersRadii(0f, 0f, 0f, DensityUtils.dpToPx(5f).toFloat())
                                mitem.row == 2 && mitem.column == 2 -> holderImg.hierarchy.roundingParams = RoundingParams.fromCornersRadii(0f, 0f, DensityUtils.dpToPx(5f).toFloat(), 0f)
                                else -> holderImg.hierarchy.roundingParams = RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f)
                            }
                        }

                    }
                    ItemType.TILE -> {
                        val item = mitem.tileItem
                        holder
                                .setText(R.id.title, item.title)
                                .setText(R.id.subtitle, item.subTitle)
                                .setImageResource(R.id.icon, item.icon)
                    }
                    ItemType.TK_TITLE -> {
                        holder.setText(R.id.title, mitem.title)
                    }
                    ItemType.AL_TITLE -> {
                        holder
                                .setText(R.id.title, mitem.title)
                    }
                    ItemType.AL_ITEM -> {
                        val caseItem = mitem.caseItem
                        val holder = holder
                        holder.setVisible(R.id.v_line, mitem.showLine)

                        holder.getView<JiaSimpleDraweeView>(R.id.img_show).setImageUrl(caseItem.caseCoverImage)
                        // Joins the non-empty values of area, house type and style with " | ". For
                        // example, area "A" and type "B" with no style give "A | B", and title "T"
                        // then shows as "T | A | B".
                        val location = StringBuffer().apply {
                            append(if (TextUtils.isEmpty(caseItem.area)) "" else caseItem.area)
                            append(if (TextUtils.isEmpty(caseItem.houseType)) "" else " | ${caseItem.houseType}")
                            append(if (TextUtils.isEmpty(caseItem.houseStyle)) "" else " | ${caseItem.houseStyle}")
                        }
                        holder.setText(R.id.tv_title, "${caseItem.title} ${if (location.isEmpty()) "" else "| $location"}")

                        val imgHead = holder.getView<JiaSimpleDraweeView>(R.id.img_heard)
                        val imgType = holder.getView<ImageView>(R.id.img_type)
                        // Reset first because the holder is reused. The 3D check runs after the
                        // new-today check, so a case flagged both shows the 3D badge.
                        imgType.visibility = View.INVISIBLE
                        if (caseItem.isIsNewToday) {
                            imgType.visibility = View.VISIBLE
                            imgType.setBackgroundResource(R.drawable.icon_case_type_new)
                        }
                        if (caseItem.isIs3d) {
                            imgType.visibility = View.VISIBLE
                            imgType.setBackgroundResource(R.drawable.icon_case_type_3d)
                        }
                        imgHead.setImageUrl(caseItem.designerPhotoUrl)
                        holder.setText(R.id.tv_name, caseItem.designerName)
                    }
                    else -> {
                    }
                }
            }

        }
        // The anonymous subclass only instantiates the delegate. Each ItemType ordinal is
        // registered to a layout, and the two title kinds share one layout.
        val delegate = object : ItemTypeDelegate() {
        }
        delegate.registerItemType(ItemType.KK.ordinal, R.layout.item_zx_kk)
        delegate.registerItemType(ItemType.TILE.ordinal, R.layout.item_tk_home_tile)
        delegate.registerItemType(ItemType.TK_TITLE.ordinal, R.layout.item_tk_heme_section_title)
        delegate.registerItemType(ItemType.TK_ITEM.ordinal, R.layout.item_tk_home_meitu)
        delegate.registerItemType(ItemType.AL_TITLE.ordinal, R.layout.item_tk_heme_section_title)
        delegate.registerItemType(ItemType.AL_ITEM.ordinal, R.layout.tk_home_list_row_case_item_layout)
        provider.setMultiTypeDelegate(delegate)
        adapter = provider

        // Twelve spans let one grid hold rows of four KK cells (3 spans each), two tiles (6),
        // three pictures (4), and full-width titles and cases (12), as the span lookup below
        // assigns.
        val layoutManager = GridLayoutManager(activity, 12, RecyclerView.VERTICAL, false)
        recycle_view.apply {
            this.layoutManager = layoutManager

        }
        recycle_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Offsets depend on the row kind, looked up from the adapter by the child's
                // position.
                val viewType = adapter.getItemViewType(parent.getChildAdapterPosition(view))
                if (viewType == ItemType.KK.ordinal) {
                    val gap = DensityUtils.dpToPx(35f)//间隙
                    val lp = view.layoutParams as GridLayoutManager.LayoutParams //item的LayoutParams
                    // With span size 3, a KK cell's spanIndex is 0, 3, 6 or 9.
                    val spanIndex = lp.spanIndex % layoutManager.spanCount //item占第几列

                    // Spreads the 35dp gap using spanCount 12. For spanIndex 0, left is one gap
                    // and right is gap*13/12 - gap, a twelfth of a gap. For spanIndex 3, left is
                    // 4*gap - 3.25*gap, i.e. 0.75 gap, and right is a third of a gap.
                    val totalNrGap = gap * (layoutManager.spanCount + 1).toFloat() / layoutManager.spanCount //所有间隙
                    val gapToLeft = gap * (spanIndex + 1) //左边间隙
                    outRect.left = (gapToLeft - spanIndex * totalNrGap).roundToInt()
                    outRect.right = (totalNrGap * (spanIndex + 1)-gapToLeft).roundToInt()

                    outRect.bottom = DensityUtils.dpToPx(23f)
                    outRect.top = DensityUtils.dpToPx(19f)
                } else if (viewType == ItemType.TILE.ordinal) {
                    val lp = view.layoutParams as GridLayoutManager.LayoutParams
                    val spanIndex = lp.spanIndex % layoutManager.spanCount

                    // Tile spanIndex is 0 or 6. The left tile gets 13dp on its outer edge and half
                    // of the 12dp middle gap inside; the right tile gets the mirror image.
                    when (spanIndex) {
                        0 -> {
                            outRect.left = DensityUtils.dpToPx(13f)
                            outRect.right = DensityUtils.dpToPx(12f) / 2
                        }
                        else -> {
                            outRect.left = DensityUtils.dpToPx(12f) / 2
                            outRect.right = DensityUtils.dpToPx(13f)
                        }
                    }
                    outRect.top = DensityUtils.dpToPx(9f)
                } else if (viewType == ItemType.TK_TITLE.ordinal) {
                    outRect.left = DensityUtils.dpToPx(13f)
                    outRect.right = DensityUtils.dpToPx(13f)
                    outRect.top = DensityUtils.dpToPx(38f)
                    outRect.bottom = DensityUtils.dpToPx(15f)
                } else if (viewType == ItemType.TK_ITEM.ordinal) {
                    val lp = view.layoutParams as GridLayoutManager.LayoutParams
                    val gap = DensityUtils.dpToPx(2f)//间隙
                    val spanIndex = lp.spanIndex % layoutManager.spanCount

                    // itemWidth is the width each picture should have after two 13dp margins and
                    // two gaps; itemPlace is the third of the parent each cell occupies. For
                    // example, with 39px margins, 6px gaps and a 1080px parent, itemWidth is 330
                    // and itemPlace is 360.
                    val itemWidth = (parent.width - DensityUtils.dpToPx(13f) * 2 - gap * 2) / 3f
                    val itemPlace = parent.width / 3f
                    // Picture spanIndex is 0, 4 or 8. In the example, column 0 gets left 39 and
                    // right 360-330-39 = -9. Case 4 is the middle column, split (360-330)/2 = 15px
                    // per side, and else covers column 8 at the right edge.
                    when (spanIndex) {
                        0 -> {
                            outRect.left = DensityUtils.dpToPx(13f)
                            outRect.right = (itemPlace - itemWidth - outRect.left).roundToInt()
                        }
                        4 -> {
                            outRect.left = ((itemPlace - itemWidth / 1) / 2f).roundToInt()
                            outRect.right = ((itemPlace - itemWidth / 1) / 2f).roundToInt()
                        }
                        else -> {
                            outRect.right = DensityUtils.dpToPx(13f)
                            outRect.left = (itemPlace - itemWidth - outRect.right).roundToInt()
                        }
                    }
                    outRect.top = DensityUtils.dpToPx(2f)
                } else if (viewType == ItemType.AL_TITLE.ordinal) {
                    outRect.left = DensityUtils.dpToPx(13f)
                    outRect.right = DensityUtils.dpToPx(13f)
                    outRect.top = DensityUtils.dpToPx(43f)
                    outRect.bottom = DensityUtils.dpToPx(20f)
                } else if (viewType == ItemType.AL_ITEM.ordinal) {
                    // Case rows get only a bottom gap and no side offset here.
                    outRect.bottom = DensityUtils.dpToPx(29f)
                }
            }
        })

        adapter.bindToRecyclerView(recycle_view)
        // Span sizes per row kind, out of 12. Any other view type takes the full row.
        adapter.setSpanSizeLookup { layoutMgr, position ->
            when (adapter.getItemViewType(position)) {
                ItemType.TILE.ordinal -> 6
                ItemType.TK_TITLE.ordinal, ItemType.AL_TITLE.ordinal, ItemType.AL_ITEM.ordinal -> 12
                ItemType.KK.ordinal -> 3
                ItemType.TK_ITEM.ordinal -> 4
                else -> layoutMgr.spanCount
            }
        }

        // Each row kind sends its own track event before navigating. Tapping a section title
        // switches the bottom tab instead of opening a page.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val multiTypeItem = adapter.getItem(position) as MultiTypeItem
            println("$position ->> ${multiTypeItem.type}")
            when (multiTypeItem.type) {
                ItemType.KK -> {
                    track.track("icon_click", this@TKHomeFragment.getPageName(), ObjectInfo.create(activity).apply {
                        putObjectId("$position")
                    })
                    LinkRouter.open(activity, multiTypeItem.kkItem.href);
                }
                ItemType.TILE -> {
                    track.track("service_Click", this@TKHomeFragment.getPageName(), ObjectInfo.create(activity).apply {
                        // Subtracts the four KK cells ahead of the tiles, so the first tile
                        // reports 0; loadData pads KK to at least four.
                        putObjectId("${position - 4}")
                    })
                    LinkRouter.open(activity, multiTypeItem.tileItem.href);
                }
                ItemType.TK_TITLE -> {
                    track.track("home_picture_more", this@TKHomeFragment.getPageName(), null)
                    tabHolder?.setSelectedNavItem(R.id.nav_meitu)
                }
                ItemType.AL_TITLE -> {
                    track.track("home_case_more", this@TKHomeFragment.getPageName(), null)
                    tabHolder?.setSelectedNavItem(R.id.nav_anli)
                }
                ItemType.TK_ITEM -> {
                    track.track("home_picture_detail", this@TKHomeFragment.getPageName(), ObjectInfo.create(activity).apply {
                        // position is the index within the section, set in addTileItems or
                        // loadAlCases, not the adapter position.
                        putObjectId("${multiTypeItem.position}")
                    })
                    startActivity(MultiPicDetailActivity.buildIdIntent(activity, multiTypeItem.meituItem.id))
                }
                ItemType.AL_ITEM -> {
                    track.track("home_case_detail", this@TKHomeFragment.getPageName(), ObjectInfo.create(activity).apply {
                        putObjectId("${multiTypeItem.position}")
                    })
                    startActivity(CaseDetailActivity.createIntent(activity, multiTypeItem.caseItem.designCaseId.toString()))
                }
            }
        }

        // Pull-to-refresh reloads everything. Only loadAlCases, at the end of the chain, ends the
        // spinner.
        refresh_layout.apply {
            setPtrHandler(object : RefreshHandler() {
                override fun onRefresh(frame: PullToRefreshFrame) {
                    loadData()
                }
            })
        }
    }

    /**
     * Last step of the load chain. It asks for three cases with sort 0 in the stored city, appends
     * a title row plus one row per case, then ends the refresh.
     */
    fun loadAlCases() {
        alPresenter.loadCases(hashMapOf(Pair("page_index", 0), Pair("page_size", 3), Pair("sort", 0), Pair("city", AppPrefs.getCityName())), object : RemoteCallbacks.ResultCallback<CaseListEntity, Error>() {
            override fun onRemoteResultSuccess(data: CaseListEntity?) {
                data?.let {
                    // The size check also keeps this[0] below from failing on an empty list. The
                    // first case has its divider hidden; later ones keep the default true.
                    if (it.isSuccess && it.records.size > 0) {
                        adapter.addData(MultiTypeItem(ItemType.AL_TITLE, "精选案例"))
                        adapter.addData(it.records.mapIndexed { index, any -> MultiTypeItem(any).apply { position = index } }.apply { this[0].showLine = false })
                    }
                }
                // Called on both success and failure, so the refresh indicator is released after
                // any reply.
                refresh_layout.finishRefresh()
            }

            override fun onRemoteResultFail(error: Error?) {
                refresh_layout.finishRefresh()
            }
        })

    }

    /**
     * Clearing first means each refresh rebuilds the grid from empty. The two banner requests
     * start together and are handled independently.
     */
    override fun loadData() {
        adapter.setNewData(null)
        mtPresenter.loadBanner(35, object : RemoteCallbacks.ResultCallback<BannerAdEntity, Error>() {
            override fun onRemoteResultFail(error: Error?) {
                // Tiles are added even when the icon banner fails, so the rest of the chain still
                // runs.
                addTileItems()
                Toast.makeText(requireContext(), "网络异常", Toast.LENGTH_SHORT).show()
            }

            override fun onRemoteResultSuccess(data: BannerAdEntity?) {
                data!!.let {
                    if (it.iconList != null && !it.iconList.isEmpty()) {
                        // Null entries are dropped and each icon becomes a KK cell. Fewer than
                        // four are padded with blank cells up to four: two icons get two blanks,
                        // while five icons stay five with none added.
                        adapter.addData(it.iconList.filter { it != null }.map {
                            MultiTypeItem(KKItem(R.mipmap.ic_kk_sbj, it.title, it.address, it.imageUrl))
                        }.run {
                            val n = if (this.size < 4) 4 - this.size else 0
                            this.toMutableList().apply {
                                for (i in 1..n) {
                                    this.add(MultiTypeItem(KKItem(R.mipmap.ic_kk_sbj, "", "", "")))
                                }
                            }
                        })

                        // Both branches call addTileItems, so tiles follow the KK cells, or come
                        // first when there are none.
                        addTileItems()
                    } else {
                        addTileItems()
                    }
                }
            }
        })

        // Banner 36 feeds only the hover list. A failure shows a toast and leaves the hover list
        // as it was.
        mtPresenter.loadBanner(36, object : RemoteCallbacks.ResultCallback<BannerAdEntity, Error>() {
            override fun onRemoteResultFail(error: Error?) {
                Toast.makeText(requireContext(), "网络异常", Toast.LENGTH_SHORT).show()
            }

            override fun onRemoteResultSuccess(data: BannerAdEntity?) {
                data!!.let { bannerAd ->
                    if (bannerAd.iconList == null || bannerAd.iconList.isEmpty()) {
                    } else {
                        // Only the first banner entry is shown in the hover list.
                        val beans = ArrayList<BannerAdEntity.BannerBean>()
                        bannerAd.iconList.let {
                            if (it == null || it.isEmpty()) {
                            } else {
                                beans.add(it[0])
                            }
                        }

                        if (beans.isNotEmpty()) {
                            (hoverIcons?.adapter as? BaseQuickAdapter<BannerAdEntity.BannerBean, com.chad.library.adapter.base.BaseViewHolder>)?.replaceData(beans)
                        }
                        // Runs only for a non-empty icon list, where one bean is always picked. An
                        // empty list skips this, leaving visibility unchanged.
                        hoverIcons?.visibility = if (beans.isEmpty()) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Appends six fixed service tiles, one per link chosen by index, then starts the picture
     * request that continues the load chain.
     */
    fun addTileItems() {
        adapter.addData(arrayListOf(
                "http://m.decor-home.example/zx/page/qf.html",
                "http://m.decor-home.example/zx/page/jz/shanghai/",
                "https://m.decor-home.example/page/bieshuzhuangxiu/xgtapp.html",
                "https://m.decor-home.example/page/gongzhuang/xgtapp.html",
                "http://m.decor-home.example/zx/hxmr/index/",
                "http://m.decor-home.example/zx/weixin/baozhang/"
        ).mapIndexed { index, s ->
            MultiTypeItem(when (index) {
                // With six links, the else branch below handles only index 5.
                0 -> {
                    TILEItem(R.mipmap.ic_qwzx, "全屋装修", "一站式全屋服务", s, "")
                }
                1 -> {
                    TILEItem(R.mipmap.ic_qbzx, "局部装修", "快速装，不搬家", s, "")
                }
                2 -> {
                    TILEItem(R.mipmap.ic_bsdz, "别墅大宅", "打造私人府邸", s, "")
                }
                3 -> {
                    TILEItem(R.mipmap.ic_sygz, "商用工装", "耗时少,成本低", s, "")
                }
                4 -> {
                    TILEItem(R.mipmap.ic_hxmr, "户型美容", "解决户型难题", s, "")
                }
                else -> {
                    TILEItem(R.mipmap.ic_tile_sgbz, "施工保障", "享四重保障", s, "")
                }
            })
        })


        // Whatever the picture reply, loadAlCases runs next, so the case section always follows
        // the picture section.
        this@TKHomeFragment.mtPresenter.loadMeituList(object : RemoteCallbacks.ResultCallback<MeituListEntity, Error>() {
            override fun onRemoteResultSuccess(data: MeituListEntity?) {
                data?.let {
                    // Pictures are added only when at least nine records arrive, and exactly the
                    // first nine form the block.
                    if (it.isSuccess && it.records.size >= 9) {
                        adapter.addData(MultiTypeItem(ItemType.TK_TITLE, "找灵感"))
                        adapter.addData(it.records.mapIndexed { index, any ->
                            MultiTypeItem(any).apply {
                                // For example, index 7 gives row 2, column 1, which the binder and
                                // click tracking read.
                                row = index / 3
                                column = index % 3
                                position = index
                            }
                        }.subList(0, 9))
                    }

                }
                this@TKHomeFragment.loadAlCases()
            }

            override fun onRemoteResultFail(error: Error?) {
                this@TKHomeFragment.loadAlCases()
            }
        })
    }

    override fun getRequestParams(): HashMap<*, *> {
        return HashMap<Any, Any>()
    }

    /**
     * Keeps its own HoverAdapter to notify and the fragment for tracking. A closed item is flagged
     * and rebound, not removed from the list.
     */
    class HoverCloseListener(val adapter: HoverAdapter, val fragment: TKHomeFragment) : BaseQuickAdapter.OnItemChildClickListener {

        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            val bean = adapter.data[i] as BannerAdEntity.BannerBean
            bean.closed = 1
            this.adapter.notifyItemChanged(i)

            fragment.track?.track("close_home_hover_click", fragment.getPageName(), null)
        }

    }

    /**
     * Ordinals serve as view types for the delegate, the item decoration and the span lookup.
     * Reordering entries changes all three together.
     */
    enum class ItemType {
        KK,
        TILE,
        TK_TITLE,
        TK_ITEM,

        AL_TITLE,
        AL_ITEM
    }

    /**
     * Each constructor fixes type and sets at most one payload; reading any other lateinit field
     * throws UninitializedPropertyAccessException. row, column and position are assigned after
     * construction for picture and case rows.
     */
    class MultiTypeItem {
        val type: ItemType
        var row: Int = 0
        var column: Int = 0
        var position: Int = 0
        lateinit var caseItem: CaseItemBean
        lateinit var meituItem: MeituListEntity.MeituBean
        /**
         * False hides the divider; loadAlCases sets it false only for the first case row.
         */
        var showLine = true
            get() = field
            set(value) {
                field = value
            }

        lateinit var title: String

        constructor(type: ItemType) {
            this.type = type
        }

        /**
         * Used for the two section title rows; the title becomes the row text when bound.
         */
        constructor(type: ItemType, title: String)
                : super() {
            this.type = type
            this.title = title
        }

        lateinit var kkItem: KKItem

        constructor(entity: KKItem) {
            type = ItemType.KK
            kkItem = entity
        }

        lateinit var tileItem: TILEItem

        constructor(entity: TILEItem) {
            type = ItemType.TILE
            tileItem = entity
        }

        constructor(entity: MeituListEntity.MeituBean) {
            type = ItemType.TK_ITEM
            meituItem = entity
        }

        constructor(entity: CaseItemBean) {
            type = ItemType.AL_ITEM
            caseItem = entity
        }
    }

    /**
     * Empty title, href and imgUrl together mark a padding cell that the binder hides.
     */
    data class KKItem(
            val icon: Int,
            val title: String,
            val href: String,
            val imgUrl: String)


    /**
     * Tile payload: icon is a drawable resource bound with setImageResource, and href is opened on
     * click.
     */
    data class TILEItem(
            val icon: Int,
            val title: String,
            val subTitle: String,
            val href: String,
            val imgUrl: String
    )

    /**
     * Page name sent with every track event in this fragment.
     */
    override fun getPageName(): String {
        return "tab_shouye"
    }

    override fun getPageTitle(pos: Int): String {
        return ""
    }
}
