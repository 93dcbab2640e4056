// Stand-in for the Gensee live SDK's chat input (a vendor SDK, not served): a plain EditText.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The room's chat input. */
public class ChatEditText extends EditText {
    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The text as typed. */
    public String getChatText() {
        return getText() == null ? "" : getText().toString();
    }

    /** The text with its emoji tokens, as sent to the room. */
    public String getRichText() {
        return getChatText();
    }
}
