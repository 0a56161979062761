package yi.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import fine.app.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyValidateGroupTest {

    private EditText name;
    private EditText phone;
    private MyValidateGroup group;

    @Before
    public void setUp() {
        name = new EditText(RuntimeEnvironment.getApplication());
        name.setHint("请输入收货人姓名");
        phone = new EditText(RuntimeEnvironment.getApplication());
        group = new MyValidateGroup();
        group.setTarget(new Button(RuntimeEnvironment.getApplication()));
        group.add("not_null_1", name);
        group.add("phone", phone);
    }

    @Test
    public void anEmptyFieldFailsWithItsHintAndTheFirstFailureIsReported() {
        name.setText("   ");
        phone.setText("123");
        assertFalse(group.validateAll());
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());

        name.setText("张三");
        phone.setText("");
        assertFalse(group.validateAll());
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhoneMustBeAnElevenDigitMobileNumber() {
        name.setText("张三");
        for (String bad : new String[]{"1381234567", "138123456789", "12812345678", "1381234567a"}) {
            phone.setText(bad);
            assertFalse(bad, group.validateAll());
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        }
        phone.setText(" 13812345678 ");
        assertTrue(group.validateAll());
    }
}
