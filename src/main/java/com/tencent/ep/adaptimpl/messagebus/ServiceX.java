/*
 * Client connection service tagged for IPC in the ":X" process, adding no behavior of its own.
 */
package com.tencent.ep.adaptimpl.messagebus;

import com.tencent.ep.serviceprovider.annotation.IPC;
import com.tencent.ep.serviceprovider.core.service.client.ClientConnectService;

@IPC(process = ":X")
public class ServiceX extends ClientConnectService {
}
