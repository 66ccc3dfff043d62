/*
 * Hosts a three-step phone change flow in a single fragment container and highlights the matching
 * pair of step indicators. updateStep clears the indicators and selects the pair for step 0, 1 or
 * 2. It then has showStepFragment record the step and swap in that step's fragment, and the third
 * fragment receives the event's message. Steps advance when onEvent receives a PhoneChangeEvent.
 * Pressing back on the last step posts CoinGetEvent before closing.
 */
package com.selsavex.zixun.ui.user;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.CoinGetEvent;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.PhoneChangeEvent;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

public class PhoneChangeActivity extends BaseActivity {
    @BindView(R.id.tv_setp1) public TextView tvStep1;
    @BindView(R.id.tv_sep1_txt) public TextView tvStep1Txt;
    @BindView(R.id.tv_setp2) public TextView tvStep2;
    @BindView(R.id.tv_sep2_txt) public TextView tvStep2Txt;
    @BindView(R.id.tv_setp3) public TextView tvStep3;
    @BindView(R.id.tv_sep3_txt) public TextView tvStep3Txt;

    /**
     * Current step index, 0 to 2 for the known steps; only showStepFragment writes it, and
     * onKeyDown reads it.
     */
    public int step;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_change;
    }

    @Override
    public void initViews() {
        // Only marks step one as selected; showStepFragment also replaces the fragment, so step
        // one is placed here and replaced again by initData.
        updateStep(0, "");
    }

    @Override
    public void initData() {
        showStep1();
    }

    /**
     * Replaces the container with a new step-one fragment without changing step or the indicators.
     */
    public final void showStep1() {
        FragmentTransaction fragmentTransactor = getSupportFragmentManager().beginTransaction();
        fragmentTransactor.replace(R.id.frag_ly, PhoneChangeStep1Fragment.newInstance());
        fragmentTransactor.commit();
    }

    public final void resetStepIndicators() {
        tvStep1.setSelected(false);
        tvStep2.setSelected(false);
        tvStep3.setSelected(false);
        tvStep1Txt.setSelected(false);
        tvStep2Txt.setSelected(false);
        tvStep3Txt.setSelected(false);
    }

    public final void showStepFragment(int step, String message) {
        this.step = step;
        FragmentTransaction fragmentTransactor = getSupportFragmentManager().beginTransaction();
        // Any other value is still stored in step, and the transaction is committed with no
        // change, leaving the current fragment in place.
        switch (step) {
            case 0:
                fragmentTransactor.replace(R.id.frag_ly, PhoneChangeStep1Fragment.newInstance());
                break;
            case 1:
                fragmentTransactor.replace(R.id.frag_ly, PhoneChangeStep2Fragment.newInstance());
                break;
            case 2:
                fragmentTransactor.replace(R.id.frag_ly, PhoneChangeStep3Fragment.newInstance(message));
                break;
            default:
                break;
        }
        
        fragmentTransactor.commit();
    }

    public final void updateStep(int step, String message) {
        // Clearing first leaves at most one pair selected; an unknown step leaves none selected.
        resetStepIndicators();
        switch (step) {
            case 0:
                tvStep1.setSelected(true);
                tvStep1Txt.setSelected(true);
                break;
            case 1:
                tvStep2.setSelected(true);
                tvStep2Txt.setSelected(true);
                break;
            case 2:
                tvStep3.setSelected(true);
                tvStep3Txt.setSelected(true);
                break;
            default:
                break;
        }
        showStepFragment(step, message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the last step consumes back: it posts CoinGetEvent and finishes, while other steps
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && step == 2) {
            EventBus.getDefault().post(new CoinGetEvent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ibtn_back)
    public void onViewClicked() {
        KeyboardUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onEvent(Object event) {
        // The base handling runs first; after that, only a PhoneChangeEvent moves the flow, using
        // its step and message.
        super.onEvent(event);
        if (event instanceof PhoneChangeEvent) {
            PhoneChangeEvent p = (PhoneChangeEvent) event;
            updateStep(p.getStep(), p.getMessage());
        }
    }
}
