/*
 * Receives an ad's show event with data, its failure code, and clicks.
 */
package app.ad.callback;

public interface AdEventListener {
    /**
     * 展示
     */
     void onAdShow(String data);

     void  onAdFail(String code);

    /**
     * click
     */
     void  onAdClick();
}
