// Stand-in for the ep service-provider SDK's @IPC annotation (outside code): names the process a
// bus service runs in; the manifest entry carries the same process.
package com.tencent.ep.serviceprovider.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IPC {
    String process();
}
