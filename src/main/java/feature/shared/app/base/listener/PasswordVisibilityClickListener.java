/*
 * Toggles a password field between masked and plain text on each tap, keeping the shown flag, the
 * field's transformation and the eye icon in step.
 */
package feature.shared.app.base.listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.fragment.HomeFragment;

/**
 * Shows or hides the typed password and swaps the eye icon.
 */
public class PasswordVisibilityClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final ImageView iv_pwd_switch;
    public final EditText et_pwd;
    /**
     * Starts false, so the first tap reveals the text and sets icon_pwd_show.
     */
    public boolean shown;

    public PasswordVisibilityClickListener(HomeFragment fragment, ImageView iv_pwd_switch, EditText et_pwd) {
        this.fragment = fragment;
        this.iv_pwd_switch = iv_pwd_switch;
        this.et_pwd = et_pwd;
    }

    @Override
    public void onClick(View v) {
        shown = !shown;
        et_pwd.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        iv_pwd_switch.setImageResource(shown ? R.mipmap.icon_pwd_show : R.mipmap.icon_pwd_hide);
        // Puts the caret back at the end of the text, because swapping the transformation method
        // moves it.
        et_pwd.setSelection(et_pwd.getText().length());
    }
}
