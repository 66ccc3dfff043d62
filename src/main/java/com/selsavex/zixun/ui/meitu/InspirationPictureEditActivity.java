/*
 * Screen for creating or editing an inspiration album. It reads an optional album bean, picture
 * id, label name and return-result flag from the launching intent, and fills the form from the
 * bean when editing. On save it sends the trimmed title, the description and, when editing, the
 * album id to the presenter. When a picture id was given, a successful save is followed by a
 * second call that attaches that picture to the returned album, and the screen also fetches
 * suggested titles for the label into a list the user can tap. Remote callbacks then hide the
 * progress dialog, set a result for the caller or finish the activity.
 */
package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.CollectChangedEvent;
import com.selsavex.zixun.DialogHelper;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.InspirationActionListener;
import com.selsavex.zixun.InspirationPresenter;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.TextEllipsizer;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.model.meitu.InspirationTitleEntity;
import com.selsavex.zixun.model.meitu.SaveAtlasResult;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.meitu.R;

import java.util.HashMap;
import java.util.List;

public class InspirationPictureEditActivity extends BaseActivity<InspirationPresenter> implements InspirationActionListener {

    /**
     * Album being edited; null means create mode, which also decides the page name and the screen
     * title.
     */
    public InspirationPictureBean bean;
    /**
     * Picture to attach to the saved album; when non-empty, the suggested-title list is shown
     * instead of the hint block, and a successful save goes on to insertEntity.
     */
    public String picId;
    public String labelName;
    /**
     * Request map reused across saves; getParams_2 creates it lazily and overwrites its keys on
     * every call.
     */
    public HashMap<String, Object> params;
    /**
     * When true and no picId is set, a successful save returns the saved atlas to the caller as
     * the result instead of opening its detail screen.
     */
    public boolean isEditCreate;
    /**
     * Created on the first non-empty title response and refilled with setNewData afterwards, so
     * the child-click listener is attached only once.
     */
    public TitleAdapter titleAdapter;

    @BindView(R.id.title_tv) public TextView mTitleTv;
    @BindView(R.id.right_btn) public TextView mSaveBtn;
    @BindView(R.id.edit_text1) public EditText mTitleEdit;
    @BindView(R.id.iv_clear) public ImageView mClearIv;
    @BindView(R.id.edit_text2) public EditText mDesEdit;
    @BindView(R.id.cl_hint) public ConstraintLayout mHintCl;
    @BindView(R.id.tv_hint_text2) public TextView mHintText2Tv;
    @BindView(R.id.cl_text1list) public ConstraintLayout mText1listCl;
    @BindView(R.id.rv_text1list) public RecyclerView mText1listRv;

    public static Intent createIntent(Context context) {
        return new Intent(context, InspirationPictureEditActivity.class);
    }

    /**
     * The bean is read back in initData with getParcelableExtra under the same key.
     */
    public static Intent createIntentWithBean(Context context, InspirationPictureBean bean) {
        Intent intent = createIntent(context);
        intent.putExtra("extra_bean", bean);
        return intent;
    }


    /**
     * Create mode for attaching a picture; labelName is the argument loadTitles passes to
     * fetchTitles.
     */
    public static Intent createIntentWithPicId(Context context, String picId, String labelName){
        Intent intent = createIntent(context);
        intent.putExtra("extra_pic_id", picId);
        intent.putExtra("label_name", labelName);
        return intent;
    }

    /**
     * The flag is read in saveAtlas: after a successful save without a picture id, the saved atlas
     * goes back to the caller with RESULT_OK.
     */
    public static Intent createEditIntent(Context context, boolean isEditCreate){
        Intent intent = new Intent(context, InspirationPictureEditActivity.class);
        intent.putExtra("extra_is_edit_create", isEditCreate);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspiration_picture_edit;
    }

    @Override
    public String getPageName() {
        // Create versus edit depends only on whether a bean extra was supplied.
        return bean == null ? "page_linggan_create" : "page_linggan_edit";
    }

    @Override
    public void initViews() {
        // loadTitles, saveAtlas and insertEntity all cast and call this presenter, so they need
        // initViews to have run first.
        presenter = new InspirationPresenter(this);
        if(!TextUtils.isEmpty(picId)){
            loadTitles();
        }
    }

    @Override
    public void initData() {
        bean = getIntent().getParcelableExtra("extra_bean");
        picId = getIntent().getStringExtra("extra_pic_id");
        labelName = getIntent().getStringExtra("label_name");
        isEditCreate = getIntent().getBooleanExtra("extra_is_edit_create", false);
        // Edit mode enables Save directly, because the text watcher is added only further down and
        // so does not fire for the prefilled title.
        if(bean != null){
            mTitleTv.setText(R.string.edit_inspiration_album);
            mTitleEdit.setText(bean.getTitle());
            mTitleEdit.setSelection(bean.getTitle().length());
            mDesEdit.setText(bean.getDescription());
            mSaveBtn.setEnabled(true);
        }else{
            mTitleTv.setText(R.string.create_inspiration_album);
        }
        // The hint block and the suggested-title list are mutually exclusive, switched on whether
        // a picture id was given.
        mHintCl.setVisibility(TextUtils.isEmpty(picId) ? View.VISIBLE : View.GONE);
        mText1listCl.setVisibility(TextUtils.isEmpty(picId) ? View.GONE : View.VISIBLE);
        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled for any non-empty text, spaces included; isTitleValid still
                // trims, so a title of only spaces enables the button but saveAtlas then does
                // nothing.
                mSaveBtn.setEnabled(s != null && s.length() > 0);
                mClearIv.setVisibility(s == null || s.length() <= 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after any change, including text set from a tapped
                // suggestion.
                mTitleEdit.setSelection(s != null && s.length() > 0 ? s.length() : 0);
            }
        });

        // Colours both keyword strings inside the hint text; ranges come from indexOf, e.g. a
        // keyword of length 2 found at index 5 gets a span over 5 to 7.
        CharSequence text = mHintText2Tv.getText();
        StringBuilder builder = new StringBuilder(text);
        String keyword1 = getString(R.string.kitchen);
        String keyword2 = getString(R.string.living_room);
        int start1 = builder.indexOf(keyword1);
        int end1 = keyword1.length() + start1;
        int start2 = builder.indexOf(keyword2);
        int end2 = keyword2.length() + start2;
        SpannableStringBuilder ssb = new SpannableStringBuilder(builder);
        // Two span instances are needed, because setting the same span object again on one
        // Spannable moves it instead of adding a second range.
        ForegroundColorSpan span1 = new ForegroundColorSpan(ColorUtils.getColor(getContext(), R.color.color_ff8e00));
        ForegroundColorSpan span2 = new ForegroundColorSpan(ColorUtils.getColor(getContext(), R.color.color_ff8e00));
        ssb.setSpan(span1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(span2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHintText2Tv.setText(ssb);

        mText1listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mText1listRv.addItemDecoration(new LinearItemDecoration(getResources(), android.R.color.white, R.dimen.dp16, LinearLayoutManager.VERTICAL));
    }


    /**
     * Builds the save request from the trimmed fields; id is put only in edit mode, and since the
     * map is reused, keys from an earlier call stay in it.
     */
    public final HashMap getParams_2(){
        if(params == null){
            params = new HashMap<>();
        }
        String title = mTitleEdit.getText().toString().trim();
        String des =  mDesEdit.getText().toString().trim();
        params.put("title", title);
        params.put("description", des);
        if(bean != null){
            params.put("id", bean.getId());
        }
        return params;
    }

    /**
     * Valid titles have 1 to 20 characters after trimming: "  abc  " counts as 3, while a title of
     * only spaces counts as 0 and fails.
     */
    public final boolean isTitleValid(){
        String title = mTitleEdit.getText().toString().trim();
        String des =  mDesEdit.getText().toString().trim();
        return title.length() > 0 && title.length() <= 20;
    }

    /**
     * Attaches the picture to the album. On success it sets RESULT_OK and finishes; on failure it
     * hides the progress dialog and shows a short toast, leaving the screen open so the user can
     * try again.
     */
    public final void insertEntity(HashMap params){
        ((InspirationPresenter)presenter).insertEntity(params, new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRemoteResultFail(Error error) {
                dismissProgress();
                Toast.makeText(InspirationPictureEditActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This does nothing when the title is invalid. The progress dialog shown here is dismissed
     * when saving fails.
     */
    public final void saveAtlas(){
        if(isTitleValid()){
            showProgressDialog();
            ((InspirationPresenter)presenter).submitAtlas(getParams_2(), new RemoteCallbacks.ResultCallback<SaveAtlasResult, Error>() {
                @Override
                public void onRemoteResultSuccess(SaveAtlasResult atlasResult) {
                    // A response can arrive yet report isSuccess false; that case is handled in
                    // the else branch further down.
                    if(atlasResult.isSuccess()){
                        // With a picture id, saving continues in insertEntity using the id of the
                        // album just saved, with entity_type sent as 2.
                        if(!TextUtils.isEmpty(picId)){
                            if(!TextUtils.isEmpty(atlasResult.getResult().getId())) {
                                HashMap params = new HashMap();
                                params.put("inspiration_id", atlasResult.getResult().getId());
                                params.put("entity_id", picId);
                                params.put("entity_type", 2);
                                insertEntity(params);
                            }
                        }else{
                            // Without a picture id, listeners get a CollectChangedEvent; then the
                            // screen returns the atlas to the caller or opens its detail page when
                            // it has an id, and finishes in both cases.
                            EventBus.getInstance().post(new CollectChangedEvent());
                            if(isEditCreate){
                                Intent intent = new Intent();
                                intent.putExtra("atlas", atlasResult.getResult());
                                setResult(RESULT_OK, intent);
                            }else{
                                if(!TextUtils.isEmpty(atlasResult.getResult().getId())){
                                    startActivity(InspirationDetailActivity.createIntent(getContext(), atlasResult.getResult().getId()));
                                }
                            }
                            finish();
                        }
                    }else{
                        dismissProgress();
                        // Status 500 opens the album-limit dialog, whose button closes this
                        // screen; any other failure code only hides the progress dialog.
                        if(atlasResult.getStatusCode() == 500){
                            DialogHelper.showDialog(getContext(), "灵感集已达上限", "灵感集太多了，先去整理下已有灵感集的美图吧", "确定", R.drawable.icon_bucket, new View.OnClickListener(){
                                        @Override
                                        public void onClick(View v) {
                                            MethodInfo.onClickEventEnter(v, InspirationPictureEditActivity.class);
                                            DialogHelper.getCurrentDialog().dismiss();
                                            finish();
                                            MethodInfo.onClickEventEnd();
                                        }
                                    }
                                    , false);
                            // The dialog is restyled after showDialog returns, through
                            // getCurrentDialog: icon hidden, message left-aligned, confirm text
                            // recoloured.
                            DialogHelper.getCurrentDialog().getIconView().setVisibility(View.GONE);
                            DialogHelper.getCurrentDialog().getContentView().setGravity(Gravity.LEFT);
                            Button confirmButton = DialogHelper.getCurrentDialog().getConfirmButton();
                            confirmButton.setTextColor(ColorUtils.getColor(InspirationPictureEditActivity.this, R.color.color_fe2b2b));
                        }
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    dismissProgress();
                    Toast.makeText(InspirationPictureEditActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Also called from the new-batch button, so each call replaces the list; a null or empty
     * response leaves the current list untouched.
     */
    public final void loadTitles(){
        showProgressDialog();
        ((InspirationPresenter)presenter).fetchTitles(labelName, new RemoteCallbacks.ResultCallback<InspirationTitleEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(InspirationTitleEntity result) {
                dismissProgress();
                if(result != null) {
                    List<String> list = result.getList();
                    if(list != null && list.size() > 0){
                        if(titleAdapter == null){
                            titleAdapter = new TitleAdapter(list);
                            mText1listRv.setAdapter(titleAdapter);
                            titleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    String title = titleAdapter.getItem(position);
                                    // Copies the tapped suggestion, shortened by TextEllipsizer,
                                    // into the title; the watcher then enables Save and moves the
                                    // cursor to the end.
                                    mTitleEdit.setText(title != null ? TextEllipsizer.ellipsize(title) : "");
                                }
                            });
                        }else{
                            titleAdapter.setNewData(list);
                        }
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                dismissProgress();
                Toast.makeText(InspirationPictureEditActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clicks arrive through the debouncing listeners that the view binding sets on these four ids.
     */
    @OnClick({R.id.click_container, R.id.right_btn, R.id.iv_clear, R.id.tv_new_batch})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.click_container:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the text fires the watcher, which disables Save and hides this icon.
                mTitleEdit.setText("");
                mTitleEdit.requestFocus();
                break;
            case R.id.right_btn:
                saveAtlas();
                break;
            case R.id.tv_new_batch:
                loadTitles();
                break;
        }
    }

    /**
     * Rows of suggested titles; the constructor argument is the data list, and the row layout is
     * fixed.
     */
    public class TitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TitleAdapter(List<String> layoutResId) {
            super(R.layout.list_row_inspiration_title_item_layout, layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            // Items are parsed as HTML for display, while the click handler copies the raw string
            // into the title.
            helper.setText(R.id.et_title, Html.fromHtml(item));
            // Makes the row text report to the child-click listener that loadTitles sets.
            helper.addOnClickListener(R.id.et_title);
        }
    }
}
