/*
 * Holds an int code and one Serializable payload passed between fragments.
 */
package fine.jump;

import java.io.Serializable;

/**
 * Fragment之间传输数据的载体
 */
public class MyEvent implements Serializable {

    public int what;//辅助信息
    public Serializable data;//传输的数据

    public MyEvent() {}

    public MyEvent(Serializable data) {
        this.data = data;
    }

    public MyEvent(int what, Serializable data) {
        this.what = what;
        this.data = data;
    }

    /**
     * Unchecked cast: E is inferred from the caller's target type, so a mismatch fails there with
     * ClassCastException.
     */
    public <E> E getData() {
        return (E) data;
    }
}
