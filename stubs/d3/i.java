// Stand-in for the consent SDK's UserMessagingPlatform.OnConsentFormLoadFailureListener (UMP).
package d3;

public interface i {
    void onConsentFormLoadFailure(h_2 formError);
}
