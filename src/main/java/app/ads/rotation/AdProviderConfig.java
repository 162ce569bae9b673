/*
 * One rotation slot: the network to use and the number of counted clicks before its ad may be
 * shown.
 */
package app.ads.rotation;

public class AdProviderConfig {

    public AdRotation.AdNetwork network;
    public int interval;


    @Override
    public String toString() {
        return "AdProviderConfig{" +
                "network=" + network +
                ", interval=" + interval +
                '}';
    }
}
