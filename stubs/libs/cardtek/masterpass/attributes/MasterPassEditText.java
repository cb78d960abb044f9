// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
// The SDK's own field for card numbers, CVVs and verification codes: the app hands the field, not
// its text, to MasterPassServices.
package cardtek.masterpass.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field whose content only MasterPassServices reads.
 */
public class MasterPassEditText extends EditText {

    public MasterPassEditText(Context context) {
        super(context);
    }

    public MasterPassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MasterPassEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
