package n;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Stands in for appcompat's cascading menu popup, whose class is not public: the handler that
 * runs the delayed sub-menu hover tasks and the list of menus shown (d_2 entries).
 */
public class e_2 {
    public Handler m;
    public ArrayList o_3;
}
