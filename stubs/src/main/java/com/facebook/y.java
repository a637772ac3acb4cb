// Stand-in for the Facebook SDK's GraphRequestBatch (shrunk name): its callbacks, run by a merged library branch.
package com.facebook;

import java.util.ArrayList;

public final class y {
    public final ArrayList<a_2> d = new ArrayList<>();

    public interface a_2 {
        void b(y batch);
    }

    public interface b extends a_2 {
        void a();
    }
}
