/*
 * Plays MIDI tracks on a background thread. The constructor realizes one Player per trackPaths
 * entry and starts a worker thread that runs this object's run. play records the track and loop
 * mode, stops the last requested track and wakes the worker, which applies KeyCodes.soundVolume
 * and starts that Player. Both sides hold this object's monitor and hand off through ready, so
 * several play calls made before the worker wakes start only the last one.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class MidiPlayer extends Thread implements PlayerListener
{
    private Player[] players;
    private boolean ready = false;
    private Thread worker;
    private VolumeControl volumeControl;
    private int volume = 0;
    private int loopCount;
    private int trackIndex = 0;
    /**
     * Indexes 15 and 22 name the same file, and each index loads its own Player.
     */
    private static String[] trackPaths;

    static
    {
        MidiPlayer.trackPaths = new String[]
            {
                "/snd/check.mid", "/snd/bbing.mid", "/snd/call.mid", "/snd/qut.mid",
                "/snd/half.mid", "/snd/die.mid", "/snd/intro.mid", "/snd/move.mid",
                "/snd/enter_menu.mid", "/snd/prologue.mid", "/snd/card3.mid",  "/snd/win.mid",
                "/snd/lose.mid", "/snd/coinin.mid", "/snd/chip_stop.mid", "/snd/allin.mid",
                "/snd/pro_0.mid",  "/snd/pro_1.mid", "/snd/rill_slot.mid", "/snd/start_slot.mid",
                "/snd/hold_Card.mid", "/snd/draw_Line.mid", "/snd/allin.mid",  "/snd/hilow_win.mid",
                "/snd/hilow_lose.mid", "/snd/Roll_rill.mid", "/snd/happy_end.mid", "/snd/bad_end.mid",
                "/snd/player_win_voice.mid", "/snd/player_loss_voice.mid", "/snd/player_win_semple.mid","/snd/player_loss_semple.mid"
            };
    }

    public MidiPlayer()
    {
        this.players = new Player[32];
        for (int i = 0; i < 32; ++i)
        {
            try
            {
                if (this.players[i] != null)
                {
                    this.players[i].close();
                    this.players[i] = null;
                }
                // A missing or unreadable file leaves its slot null; the exception is swallowed
                // and loading goes on.
                final InputStream resourceAsStream = this.getClass().getResourceAsStream(MidiPlayer.trackPaths[i]);
                this.players[i] = Manager.createPlayer(resourceAsStream, "audio/midi");
                this.players[i].realize();
            }
            catch (Exception ex2)
            {}
        }
        this.worker = new Thread(this);
        this.worker.start();
    }

    public final void run()
    {
        while (true)
        {
            synchronized (this)
            {
                try
                {
                    // Loops on wait so that a wakeup without a pending request goes back to
                    // waiting.
                    while (!this.ready)
                    {
                        this.wait();
                    }
                }
                catch (Exception ex) {}
            }
            try
            {
                synchronized (this)
                {
                    this.ready = false;
                    if (this.players != null)
                    {
                        final int soundVolume = KeyCodes.soundVolume;
                        try
                        {
                            // A null slot throws here and again at setLoopCount, and both are
                            // caught, so a track that failed to load is silently skipped.
                            this.volumeControl = (VolumeControl)this.players[this.trackIndex].getControl("VolumeControl");
                            if (this.volumeControl != null)
                            {
                                this.volumeControl.setLevel(soundVolume);
                                // The final level is soundVolume * 15, forced to 0 above 99: 4
                                // gives 60, while 7 gives 105 and so 0. volume keeps the level the
                                // control reports it set.
                                this.volume = soundVolume * 15;
                                if (this.volume > 99)
                                {
                                    this.volume = 0;
                                }
                                this.volume = this.volumeControl.setLevel(this.volume);
                            }
                        }
                        catch (Exception ex2) {}
                        // The loop count has to be set before start, and prefetch reacquires the
                        // resources that stopCurrent released with deallocate.
                        this.players[this.trackIndex].setLoopCount(this.loopCount);
                        this.players[this.trackIndex].prefetch();
                        this.players[this.trackIndex].start();
                    }
                }
            }
            catch (Exception ex3) {}
        }
    }

    public final void playerUpdate(final Player player, final String event, final Object eventData)
    {
    }

    public final synchronized void play(final int trackIndex, final boolean loop)
    {
        this.loopCount = (loop ? -1 : 1);
        try
        {
            // Stops the track that trackIndex still names before it is replaced; play holds the
            // monitor, so the worker cannot start a track meanwhile.
            this.stopCurrent();
            this.trackIndex = trackIndex;
            this.ready = true;
            this.notify();
        }
        catch (Exception ex) {}
    }

    public final void stopCurrent()
    {
        try
        {
            // An index outside 0 to 31 throws here and is caught, so nothing is stopped.
            if (this.players[this.trackIndex] == null)
            {
                return;
            }
            this.players[this.trackIndex].stop();
            this.players[this.trackIndex].deallocate();
        }
        catch (Exception ex) {}
    }
}
