/*
 * A default error callback that ignores both the player and the throwable and simply returns Unit.
 */
package app.audio.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerErrorNoOp implements Function2<Player, Throwable, Unit> {

    public static final PlayerErrorNoOp INSTANCE = new PlayerErrorNoOp();

    @Override
    public Unit invoke(Player p1, Throwable p2) {
        return Unit.INSTANCE;
    }
}
