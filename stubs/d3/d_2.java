// Stand-in for the consent SDK's ConsentInformation.OnConsentInfoUpdateFailureListener (UMP).
package d3;

public interface d_2 {
    void onConsentInfoUpdateFailure(h_2 formError);
}
