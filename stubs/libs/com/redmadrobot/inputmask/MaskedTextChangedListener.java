// Stand-in for com.redmadrobot.inputmask.MaskedTextChangedListener (input-mask-android), which is not
// served here. It formats the field's text with the mask as the user types. Only the members the
// app uses.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A TextWatcher that keeps an EditText in a mask format such as "[AA] [0000] [AA]".
 * <p>
 * Inside square brackets: 0 a digit, 9 an optional digit, A a letter, a an optional letter,
 * _ a letter or digit, - an optional letter or digit. Characters outside the brackets are written
 * into the text as they stand. Typed characters that fit no place are dropped. The extracted value
 * holds only the characters in bracketed places. Without autocomplete, the fixed characters after
 * the last typed one are left out until more is typed.
 */
public class MaskedTextChangedListener implements TextWatcher {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue);
    }

    private final String format;
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;
    private boolean formatting;

    public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
                                     TextWatcher listener, ValueListener valueListener) {
        this.format = format;
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!formatting && listener != null) listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!formatting && listener != null) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String input = s.toString();
        StringBuilder text = new StringBuilder();
        StringBuilder value = new StringBuilder();
        boolean filled = apply(input, text, value);
        if (!text.toString().equals(input)) {
            boolean caretAtEnd = field.getSelectionEnd() == input.length();
            int caret = field.getSelectionEnd();
            formatting = true;
            s.replace(0, s.length(), text);
            formatting = false;
            field.setSelection(caretAtEnd ? text.length() : Math.max(0, Math.min(caret, text.length())));
        }
        if (listener != null) listener.afterTextChanged(s);
        if (valueListener != null) valueListener.onTextChanged(filled, value.toString());
    }

    /**
     * Writes the masked form of input to text and the bracketed characters to value; answers
     * whether every required place got a character.
     */
    private boolean apply(String input, StringBuilder text, StringBuilder value) {
        int pos = 0;
        boolean inBlock = false;
        boolean filled = true;
        for (int i = 0; i < format.length(); i++) {
            char m = format.charAt(i);
            if (m == '[' || m == ']') {
                inBlock = m == '[';
                continue;
            }
            if (!inBlock) {
                if (pos < input.length()) {
                    if (input.charAt(pos) == m) pos++;
                    text.append(m);
                } else if (autocomplete && filled) {
                    text.append(m);
                }
                continue;
            }
            boolean optional = m == '9' || m == 'a' || m == '-';
            while (pos < input.length() && !fits(input.charAt(pos), m)) {
                if (optional) break;
                pos++;
            }
            if (pos < input.length() && fits(input.charAt(pos), m)) {
                text.append(input.charAt(pos));
                value.append(input.charAt(pos));
                pos++;
            } else if (!optional) {
                filled = false;
            }
        }
        return filled;
    }

    private static boolean fits(char c, char place) {
        switch (place) {
            case '0':
            case '9':
                return Character.isDigit(c);
            case 'A':
            case 'a':
                return Character.isLetter(c);
            default:
                return Character.isLetterOrDigit(c);
        }
    }
}
