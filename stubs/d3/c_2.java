// Stand-in for the consent SDK's ConsentForm (UMP): the stand-in never loads one, as no consent is required.
package d3;

public interface c_2 {
    void show(android.app.Activity activity, b_2 dismissedListener);
}
