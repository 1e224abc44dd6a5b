// Stand-in for the consent SDK's ConsentForm.OnConsentFormDismissedListener (UMP): called when the form closes.
package d3;

public interface b_2 {
    void retryConsentForm();
}
