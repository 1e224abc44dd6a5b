// Stand-in for the consent SDK's ConsentInformation.OnConsentInfoUpdateSuccessListener (UMP).
package d3;

public interface e_2 {
    void onConsentInfoUpdateSuccess();
}
