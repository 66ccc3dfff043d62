/*
 * Shows an ad image in a dialog fragment that stays hidden until the image has loaded. newInstance
 * packs the image URL, link, ad id and tab position into the arguments, and the lazy properties
 * and loadAdImage read them back. onStart hides the dialog and sizes its window. The image
 * callback then sizes the ImageView to the bitmap's aspect ratio, shows the dialog, sets adShown
 * and notifies the host AdListener. Tapping the image logs an ad_click event, routes to the stored
 * link and dismisses, while the close icon only dismisses.
 */
package com.selsavex.zixun.ui.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import butterknife.BindView
import butterknife.OnClick
import butterknife.Optional
import com.selsavex.zixun.AdListener
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.BaseDialogFragment3
import com.selsavex.zixun.DensityUtils
import com.selsavex.zixun.ImageData
import com.selsavex.zixun.ImageDownloader
import com.selsavex.zixun.ImageLoadCallback
import com.selsavex.zixun.ImageResponse
import com.selsavex.zixun.LinkRouter
import com.selsavex.zixun.ResponseResult
import com.quavavo.meitu.R
import com.segment.analytics.ObjectInfo

class AdPopupDialogFragment() : BaseDialogFragment3<BasePresenter<*, *>>() {

    /**
     * Read on first access, so the arguments must already be set (newInstance sets them); with no
     * arguments the id is empty.
     */
    private val adIdLazy : Lazy<String>   = lazy { arguments?.getString("AD_ID")    ?: ""}
    val mAdId:String get() = adIdLazy.value
    override fun getAdId(): String = mAdId

    @BindView(R.id.image_view)
    lateinit var mImageView:ImageView

    /**
     * getInt returns 0 for a missing key, so -1 results only when there are no arguments at all.
     */
    private val adIndexLazy:Lazy<Int> = lazy { arguments?.getInt("AD_INDEX")?: -1 }
    val mIndex:Int get() = adIndexLazy.value

    private var adLink:String?= null

    /**
     * Set once the ad is on screen, so a later onStart does not hide an ad that is already
     * visible.
     */
    private var adShown:Boolean = false

    lateinit var mListener: AdListener

    /**
     * Maps tab positions 0 to 3 to their analytics page names; any other index gives an empty
     * string.
     */
    override fun getPageName(): String? {
        return when(mIndex){
            0 -> "page_1_tab_ad"
            1 -> "page_2_tab_ad"
            2 -> "page_3_tab_ad"
            3 -> "page_4_tab_ad"
            else ->{
                ""
            }
        }
    }

    override fun loadAdImage() {
        arguments?.let {
            val imageUrl = it.getString("imageUrl", "")
            adLink = it.getString("link", "")
            ImageDownloader.load(imageUrl,object :ImageLoadCallback{
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    bitmap?.let {

                        var isAlive:Boolean = true

                        if(bitmap.isRecycled){
                            isAlive = false
                        }

                        // A recycled bitmap or an inactive fragment skips sizing and showing, but
                        // the download is still cancelled below.
                        if(isAlive && isActiveFragment() == true) {
                            // Content width is 288/360 of the screen, matching the window width
                            // set in onStart; a 1080 px screen gives 864 px.
                            val imageViewWidth = (DensityUtils.getScreenWidth() * 288f / 360).toInt()

                            val bitmapWidth = bitmap.width

                            val bitmapHeight = bitmap.height
                            val bitmapWHRatio = bitmapWidth.toFloat() / bitmapHeight

                            // Keeps the bitmap's aspect ratio: a 600x400 bitmap (ratio 1.5) in an
                            // 864 px view gets a height of 576 px.
                            val corresBitmapHeight = (imageViewWidth/bitmapWHRatio).toInt()

                            val layoutParams = mImageView.layoutParams
                            layoutParams.height = corresBitmapHeight
                            mImageView.layoutParams = layoutParams


                            var drawable: Drawable = BitmapDrawable(resources, Bitmap.createBitmap(bitmap,0,0,bitmapWidth,bitmapHeight))

                            mImageView.background = drawable

                            // The dialog was hidden in onStart and becomes visible only here,
                            // after the image view has been sized.
                            dialog?.show()
                            adShown = true

                            mListener.onAdShown(this@AdPopupDialogFragment)
                        }

                        // Runs for every non-null result, whether or not the ad was shown.
                        ImageDownloader.cancel(imageUrl)

                    }
                }

                // A failed load only prints a message, so the dialog stays hidden.
                override fun onFailureImpl(c: ResponseResult<ImageResponse<ImageData>>?) {

                    println("图片加载失败")
                }
            })
        }

    }

    /**
     * The object id is added only when it is non-empty; getEntity always returns "0", so the
     * entity is always added.
     */
    fun createTrackInfo(): ObjectInfo {

        val objectInfo = ObjectInfo()

        if(!TextUtils.isEmpty(getAdId())){
            objectInfo.putObjectId(getAdId())
        }

        if(!TextUtils.isEmpty(getEntity()))
            objectInfo.putEntity(getEntity())

        return objectInfo
    }

    private var viewCache:HashMap<*,*>?=null

    fun clearCache(){
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    @OnClick(R.id.close_icon, R.id.image_view)
    @Optional
    fun onClick(v: View) {

        when(v.id){
            R.id.close_icon->{
                dismiss()
            }
            R.id.image_view->{
                // The click is logged before routing and dismissing, so the event carries this
                // tab's page name and the ad id.
                analyticsTracker.trackPageEvent("ad_click",getPageName(),createTrackInfo())

                LinkRouter.route(requireContext(),adLink)
                dismiss()
            }
        }
    }

    /**
     * The hosting context must implement AdListener, or attaching fails with a ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mListener = context as AdListener
        }catch (e: ClassCastException){
            throw ClassCastException("" + context?.packageName + "must implement OnFragmentDisplayOrHideStatedListener")
        }
    }
    override fun onStart() {
        super.onStart()
        // stays hidden until the ad image has been loaded
        if (!adShown) dialog?.hide()

        // The window is dimmed behind at 0.4 and uses the same 288/360 width as the image. Its
        // background is fully transparent because 0x000000 has zero alpha.
        val window = dialog?.window
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.dimAmount = 0.4f
        params?.width = DensityUtils.getScreenWidth() * 288 / 360
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setBackgroundDrawable(ColorDrawable(0x000000))
        window?.attributes = params
    }
    override fun getLayoutId(): Int = R.layout.fragment_ad_popup_dialog
    fun getEntity(): String = 0.toString()

    override fun getThemeResId(): Int = R.style.DialogFragmentAnimation
    override fun onInitView() {}
    override fun initViews() = onInitView()
    override fun initData() = loadAdImage()

    companion object {
        // The keys written here are the ones read back by the lazy properties and loadAdImage.
        fun newInstance(imageUrl:String,link:String,adId:String,position:Int):AdPopupDialogFragment {
            val fragment = AdPopupDialogFragment()
            val bundle = Bundle()
            bundle.putString("imageUrl",imageUrl)
            bundle.putString("link",link)
            bundle.putString("AD_ID",adId)
            bundle.putInt("AD_INDEX",position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
