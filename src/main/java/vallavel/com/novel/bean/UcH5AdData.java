package vallavel.com.novel.bean;

/**
 * The UC ad that the novel page hands over for a show or click report.
 */
public class UcH5AdData {
    public UcAdBean data;

    public UcAdBean getUcData(UcH5AdData ucH5AdData) {
        return ucH5AdData == null ? null : ucH5AdData.data;
    }
}
