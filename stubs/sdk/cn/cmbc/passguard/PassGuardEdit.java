/*
 * Stand-in for the CMBC PassGuard password-control SDK (cn.cmbc.passguard.PassGuardEdit): a
 * password field. The SDK's own keyboard and RSA encryption are not available here, so it is a
 * plain EditText with password input: the system keyboard opens on focus (running the show action)
 * and closes on focus loss (running the hide action), each typed character must match the input
 * regex (and be no space unless allowed), and getOutput1 gives the typed password itself. The key
 * and encryption setters are accepted and change nothing.
 */
package cn.cmbc.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class PassGuardEdit extends EditText {
    private String inputRegex;
    private String matchRegex;
    private boolean blankSpace = true;
    private doAction showAction;
    private doAction hideAction;

    public PassGuardEdit(Context context) {
        super(context);
        addInputFilter();
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        addInputFilter();
    }

    /** Keeps only the typed characters that the input regex and the blank-space setting allow. */
    private void addInputFilter() {
        InputFilter[] filters = getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    String c = String.valueOf(source.charAt(i));
                    if ((inputRegex == null || c.matches(inputRegex)) && (blankSpace || !" ".equals(c))) {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept;
            }
        };
        setFilters(all);
    }

    /** Key-press effect of the SDK keyboard; there is none here. */
    public void setButtonPress(boolean buttonPress) {
    }

    /** The pattern each typed character must match. */
    public void setInputRegex(String inputRegex) {
        this.inputRegex = inputRegex;
    }

    /** The pattern the whole password must match for checkMatch. */
    public void setMatchRegex(String matchRegex) {
        this.matchRegex = matchRegex;
    }

    public void setPublicKey(int type, String publicKey, String publicKeySignature) {
    }

    public void setEncrypt(boolean encrypt) {
    }

    public void setCipherKey(String cipherKey) {
    }

    public void setIsBlankSpace(boolean blankSpace) {
        this.blankSpace = blankSpace;
    }

    public void setKeyBoardShowAction(doAction showAction) {
        this.showAction = showAction;
    }

    public void setKeyBoardHideAction(doAction hideAction) {
        this.hideAction = hideAction;
    }

    /** Makes the field a password field whose keyboard (the system one) opens and closes with focus. */
    public void initPassGuardKeyBoard() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                doAction action = hasFocus ? showAction : hideAction;
                if (action != null) {
                    action.doActionFunction();
                }
            }
        });
    }

    /** The password as typed (there is no encryption here). */
    public String getOutput1() {
        return getText().toString();
    }

    /** The password's complexity: how many kinds of character (digit, letter, other) it has; 0 when empty. */
    public int getOutput3() {
        String text = getText().toString();
        int kinds = 0;
        if (text.matches(".*[0-9].*")) {
            kinds++;
        }
        if (text.matches(".*[a-zA-Z].*")) {
            kinds++;
        }
        if (text.matches(".*[^0-9a-zA-Z].*")) {
            kinds++;
        }
        return kinds;
    }

    public int getInputLength() {
        return getText().length();
    }

    /** True when the password matches the match regex (or no regex was set). */
    public boolean checkMatch() {
        return matchRegex == null || getText().toString().matches(matchRegex);
    }

    /** Clears the password and drops the keyboard actions. */
    public void destory() {
        getText().clear();
        showAction = null;
        hideAction = null;
    }
}
