/*
 * Linear layout that inflates another layout into itself while being constructed, taking the
 * layout id from its android:tag attribute. The constructor parses the id and then calls
 * inflateLayout, which refuses to run when no id was found or when children already exist.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;

import app.page.UiUtils;

public class QInclude extends QLinearLayout
{
    public int layoutResource = 0;
    public QInclude(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        attrs.getAttributeCount();
        {
            // android:tag carries the layout id in the form "@<id>"
            String value = attrs.getAttributeValue("http://schemas.android.com/apk/res/android","tag");
            if (value != null)
            {
                if (value.startsWith("@"))
                {
                    try
                    {
                        // E.g. a tag of "@2131" gives id 2131; a tag that is not all digits after
                        // "@" is logged and leaves the id at 0, so inflateLayout then throws.
                        layoutResource = Integer.valueOf((String) value.subSequence(1, value.length()));
                    }
                    catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        inflateLayout();
    }
    public void inflateLayout() {
        // A second call after an inflation that added children also throws.
        if(layoutResource==0||getChildCount()!=0){
            throw new IllegalArgumentException("QInclude must have a valid @layout");
        }
        UiUtils.inflateView(getContext(),layoutResource, this, true);
    }
    
    public int getLayoutResource()
    {
        return layoutResource;
    }
    
    public void setLayoutResource(int layoutResource)
    {
        // Only stores the id; nothing is inflated again.
        this.layoutResource = layoutResource;
    }
}
