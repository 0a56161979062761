package yi.logic;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import fine.toast.MyToast;

import yi.ui.ShakeAnimations;

/**
 * Checks a form's fields in the order they were added. Rules: "not_null..." (any suffix) needs a
 * value, "phone" a mobile number. The first failure is shown as a toast (the field's hint for an
 * empty field) and shakes the target, the form's submit button.
 */
public class MyValidateGroup {

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    private final List<String> rules = new ArrayList<>();
    private final List<TextView> fields = new ArrayList<>();
    private View target;

    public void setTarget(View target) {
        this.target = target;
    }

    public void add(String rule, TextView field) {
        rules.add(rule);
        fields.add(field);
    }

    public boolean validateAll() {
        for (int i = 0; i < fields.size(); i++) {
            TextView field = fields.get(i);
            String value = field.getText().toString().trim();
            String error = null;
            if (value.isEmpty()) {
                error = TextUtils.isEmpty(field.getHint()) ? "请填写完整信息" : field.getHint().toString();
            } else if (rules.get(i).equals("phone") && !PHONE.matcher(value).matches()) {
                error = "请输入正确的手机号码";
            }
            if (error != null) {
                MyToast.show(error);
                ShakeAnimations.nope(target != null ? target : field);
                return false;
            }
        }
        return true;
    }
}
