// Stand-in for the consent SDK's request parameters (ConsentRequestParameters): no options set.
package consent;

public final class ConsentRequestParams {

    public ConsentRequestParams() {
    }
}
