package app.game.tasks;

import android.webkit.WebView;

import ba.l1_2;
import ba.p2_2;
import ba.r1_2;
import ba.s0;
import ba.t2_2;
import ba.y0_2;

import c9.h;

import com.bumptech.glide.n;

import d7.p;

import da.b0_2;
import da.b3_2;
import da.c0_2;
import da.f3_2;
import da.f4_2;
import da.g3_2;
import da.g_2;
import da.h4_2;
import da.i2_2;
import da.i3_2;
import da.j3_2;
import da.k5_2;
import da.l5_2;
import da.o0_2;
import da.p0_2;
import da.q5_2;
import da.r3_2;
import da.v0_2;
import da.x2_2;
import da.x4;
import da.z1_2;

import app.state.GameListener;

import ea.q_2;

import gd.k_2;
import gd.m0_2;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.logging.Level;

import app.poker.straight.Hand;

import app.display.DatabaseHelper;

// Runs one of several small tasks, selected by id
public final class DispatchTask implements Runnable
{
    public final int id;
    public final Object target;

    /**
     * This constructor always selects case 18, which destroys the WebView held in source.f.
     */
    public DispatchTask(e9.d source)
    {
        this.id = 18;
        this.target = source.f;
    }

    public DispatchTask(Object target, int id)
    {
        this.id = id;
        this.target = target;
    }

    /**
     * The hand argument is not stored; this constructor always selects case 0.
     */
    public DispatchTask(FenreVexCardMover game, Hand hand)
    {
        this.id = 0;
        this.target = game;
    }

    @Override
    public final void run()
    {
        switch (id)
        {
            case 0:
                FenreVexCardMover game;

                (game=((FenreVexCardMover) this.target)).inputEnabled = true;

                for(GameListener list : game.listeners)
                {
                    list.onStart();
                }

                break;

            case 1:
                n manager;

                (manager=((n) this.target)).c.i(manager);
                break;

            case 2:
                // Lowers the current thread's priority before running the wrapped task.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                break;

            case 3:
                a9.c cleaner = ((a9.c) this.target);

                // Blocks on the reference queue for good; an interrupt is re-asserted and the loop
                // keeps waiting, so this case never returns.
                while(true) {
                    try
                    {
                        cleaner.c((d7.b_2) ((ReferenceQueue) cleaner.c)
                                .remove());
                    }
                    catch (InterruptedException unused)
                    {
                        Thread.currentThread().interrupt();
                    }
                }
            case 4:
                ((p0_2)this.target).f.halfClose();
                return;
            case 5:
                ((o0_2)this.target).a.onReady();
                return;
            case 6:
                ((v0_2)this.target).a.c();
                return;
            case 7:
                i2_2 subchannel = (i2_2) ((h)this.target).c;
                r3_2 pendingTransport = subchannel.r;

                // Both fields are cleared before the pending transport is shut down, so nothing
                // can pick it up mid-close.
                subchannel.q = null;
                subchannel.r = null;

                pendingTransport.c(p2_2.n.h("InternalSubchannel closed transport due to address change"));
                return;
            case 8:
                p holder8 = (p) this.target;

                ((j3_2)holder8.a).r();
                return;
            case 9:
                b3_2 holder = (b3_2) this.target;

                j3_2 channel = holder.b;
                channel.n_2.d();

                if (channel.x)
                {
                    channel.w.b();
                    return;
                }
                else
                {
                    return;
                }
            case 10:
                f3_2 call = (f3_2) this.target;

                g3_2 parent = call.o;

                Collection collection = parent.d.C;

                // When the last call is removed, the collection is dropped to null.
                if (collection != null)
                {
                    collection.remove(call);

                    if (parent.d.C.isEmpty())
                    {
                        j3_2 owningChannel = parent.d;
                        owningChannel.a0.p(owningChannel.D, false);

                        j3_2 resetChannel = parent.d;

                        resetChannel.C = null;

                        if (resetChannel.H.get()) {
                            parent.d.G.e(j3_2.g0);
                            return;
                        }

                        return;
                    }

                    return;
                }

                return;
            case 11:
                i3_2 source = (i3_2) this.target;

                i2_2 closingSubchannel = source.f;
                p2_2 status = j3_2.h0;

                closingSubchannel.k.execute(new z1_2(closingSubchannel, status, 0));
                return;

            case 12:
                h4_2 timer = (h4_2) this.target;
                timer.k = null;

                if (timer.h.b())
                {
                    timer.e();
                    return;
                }

                return;
            case 13:
                ((y0_2)((f4_2)this.target).c).f();
                return;
            case 14:
                x4 closing = (x4) this.target;

                x2_2 closingStream = closing.f;
                closingStream.z = true;
                c0_2 streamListener = closingStream.u;

                s0 savedArgs = closingStream.s;

                streamListener.d((p2_2) savedArgs.b, (b0_2) savedArgs.c, (r1_2) savedArgs.d_2);

                return;
            case 15:
                x2_2 pendingStream = (x2_2) this.target;

                if (!pendingStream.z)
                {
                    pendingStream.u.c();
                    return;
                }

                return;
            case 16:
                t2_2 pending = (t2_2) this.target;
                x2_2 drainedStream = ((k5_2) pending.d).b;
                l5_2 substream = (l5_2) pending.c;
                l1_2 initTrigger = x2_2.E;

                drainedStream.r(substream);
                return;
            case 17:
                ((q5_2)this.target).b();
                return;
            case 18:
                ((WebView)this.target).destroy();
                return;
            case 19:
                ea.c sink = (ea.c) this.target;

                ea.d handler = sink.d;

                // Flushing, closing the output and closing the socket each have their own try, so
                // one failure never skips the later closes; every error goes to the handler.
                try {
                    m0_2 out = sink.i;
                    if (out != null) {
                        k_2 buffer = sink.b;
                        long size = buffer.b;
                        // The buffer is written only when it holds data; a size of 0 writes
                        // nothing.
                        if (size > 0) {
                            out.write(buffer, size);
                        }
                    }
                } catch (IOException io) {
                    ((q_2) handler).o(io);
                }

                try {
                    m0_2 out = sink.i;
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException io2) {
                    ((q_2) handler).o(io2);
                }

                try {
                    Socket socket = sink.j;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException io3) {
                    ((q_2) handler).o(io3);
                }

                return;

                case 20:
                    da.f task = (da.f) this.target;

                    long current = task.a;
                    // Doubles the limit, e.g. 64 becomes 128; max() keeps the old value if
                    // doubling overflows to a negative.
                    long increased = Math.max(2L * current, current);

                    g_2 limit = task.b;

                    // The compare-and-set only succeeds if the limit is still the value read, so
                    // the increase is logged just once when several tasks race.
                    if (!limit.b.compareAndSet(current, increased)) {
                        return;
                    }

                    g_2.c.log(Level.WARNING,
                            "Increased {0} to {1}", new Object[]{limit.a, Long.valueOf(increased)});

                    return;
                case 21:
                    q_2 transport = (q_2) this.target;

                    transport.o.execute(transport.t);

                    synchronized (transport.k) {
                        // The field is set and s() runs under the lock on transport.k.
                        transport.C = Integer.MAX_VALUE;
                        transport.s();
                    }

                    return;

                case 22:
                    g9.b_2 owner = (g9.b_2) this.target;

                    DatabaseHelper helper = owner.e;
                    s0 queue = (s0) helper.state;

                    h9.a_2 queued = new h9.b_2(helper);
                    queued.a = queue;
                    ((ArrayDeque) queue.c).add(queued);

                    // The queue is started only when nothing is running; otherwise the new item
                    // waits its turn.
                    if (((h9.a_2) queue.d_2) == null)
                    {
                        queue.w();
                    }

                    return;

            default:
                v6.q_2 request = (v6.q_2) this.target;
                v6.b_2 client = request.b;

                client.o(0);

                v6.e result = v6.b0_2.j;

                client.v(24, 6, result);

                request.a(result);


                return;
        }
    }
}
