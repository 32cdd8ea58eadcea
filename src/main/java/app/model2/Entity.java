package app.model2;

/**
 * Base Class (Object) Of Entity
 *
 */
public class Entity {
    public long id;
    public Entity() {
        this.id = 0;
    }

    public Entity(long id) {
        this.id = id;
    }

    /**
     * check same item in list
     */
    public boolean isSame(Entity other) {
        // Only ids are compared, so two items with the same id match even when other fields
        // differ; other must not be null.
        return id == other.id;
    }
}
