// Stand-in for the consent SDK's UserMessagingPlatform.OnConsentFormLoadSuccessListener (UMP).
package d3;

public interface j_2 {
    void onConsentFormLoadSuccess(c_2 consentForm);
}
