package app.audio.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Listener for a [Player] that does nothing, used until a real one is set.
 */
public final class PlayerNoOpAction implements Function1<Player, Unit> {

    /**
     * Shared instances; the class holds no state, so both behave the same.
     */
    public static final PlayerNoOpAction COMPLETION = new PlayerNoOpAction();

    public static final PlayerNoOpAction PREPARED = new PlayerNoOpAction();

    @Override
    public final Unit invoke(Player player) {
        return Unit.INSTANCE;
    }
}
