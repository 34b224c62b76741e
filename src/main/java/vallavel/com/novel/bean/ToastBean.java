package vallavel.com.novel.bean;

/**
 * A toast the novel page asks for ("showToast").
 */
public class ToastBean {
    public String content;
}
