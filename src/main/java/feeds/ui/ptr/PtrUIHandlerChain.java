/*
 * Keeps a singly linked list of PtrUIHandler objects and forwards each callback to them in list
 * order, so one chain node can stand in for many handlers. The head node is created empty and the
 * first addHandler call fills it; later calls append new nodes at the tail. Each dispatch walks
 * from this node through next, skipping nodes whose handler is null.
 */
package feeds.ui.ptr;

import com.tencent.ep.feeds.ui.view.widget.pulltorefresh.PtrFrameLayout;

public class PtrUIHandlerChain implements PtrUIHandler {

    public PtrUIHandler handler;
    public PtrUIHandlerChain next;

    public static PtrUIHandlerChain create() {
        return new PtrUIHandlerChain();
    }

    /**
     * Adding the same handler twice does nothing; the search compares handlers by reference.
     */
    public static void addHandler(PtrUIHandlerChain chain, PtrUIHandler handler) {
        if (chain == null) {
            return;
        }
        if (handler == null) {
            return;
        }
        // An empty head is filled in place, so a fresh chain from create holds its first handler
        // without an extra node.
        if (chain.handler == null) {
            chain.handler = handler;
            return;
        }
        // Checks each node before moving on, so a handler already in the chain ends the loop
        // without appending; otherwise the handler is appended at the tail.
        while (!chain.containsHandler(handler)) {
            if (chain.next == null) {
                PtrUIHandlerChain newChain = new PtrUIHandlerChain();
                newChain.handler = handler;
                chain.next = newChain;
                return;
            } else {
                chain = chain.next;
            }
        }
    }

    public boolean hasHandler() {
        return handler != null;
    }

    public final boolean containsHandler(PtrUIHandler handler) {
        // Identity comparison, not equals.
        return (this.handler != null) && (this.handler == handler);
    }

    public final PtrUIHandler getHandler() {
        return handler;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        PtrUIHandlerChain head = this;
        // The do-while visits this node even when it has no handler, then every following node.
        do {
            PtrUIHandler handler = head.getHandler();
            if (handler != null) {
                handler.onUIReset(frame);
            }
            head = head.next;
        } while (head != null);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        PtrUIHandlerChain head = this;
        do {
            PtrUIHandler handler = head.getHandler();
            if (handler != null) {
                handler.onUIRefreshPrepare(frame);
            }
            head = head.next;
        } while (head != null);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        PtrUIHandlerChain head = this;
        do {
            PtrUIHandler handler = head.getHandler();
            if (handler != null) {
                handler.onUIRefreshBegin(frame);
            }
            head = head.next;
        } while (head != null);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Unlike the other callbacks, completion is skipped for the whole chain when this node has
        // no handler, even if later nodes have one.
        if (!hasHandler()) {
            return;
        }
        PtrUIHandlerChain head = this;
        do {
            PtrUIHandler handler = head.getHandler();
            if (handler != null) {
                handler.onUIRefreshComplete(frame);
            }
            head = head.next;
        } while (head != null);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame,  boolean isUnderTouch, byte status,
                                   PtrIndicator ptrIndicator) {
        PtrUIHandlerChain head = this;
        do {
            PtrUIHandler handler = head.getHandler();
            if (handler != null) {
                handler.onUIPositionChange(frame, isUnderTouch,  status, ptrIndicator);
            }
            head = head.next;
        } while (head != null);
    }

}
