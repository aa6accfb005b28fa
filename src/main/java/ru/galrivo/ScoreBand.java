/*
 * Immutable value describing a named band with minimum and maximum bounds, a percent and a count.
 * Equality, hashing and the string form each cover all five fields.
 */
package ru.galrivo;

public final class ScoreBand {
    public final String name;
    public final double percent;
    public final int count;
    /**
     * The bounds are private and are read only by equals, hashCode and toString.
     */
    private final double maxBound;
    private final double minBound;

    public ScoreBand(String name, double minBound, double maxBound, double percentage, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        // The percentage argument is stored as percent.
        this.percent = percentage;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ScoreBand)) {
            return false;
        }
        ScoreBand other = (ScoreBand) obj;
        // Bounds and count are compared with ==, while percent uses Double.compare, so two NaN
        // percents match.
        if (ObjectUtils.equal(this.name, other.name) && this.maxBound == other.maxBound && this.minBound == other.minBound && this.count == other.count && Double.compare(this.percent, other.percent) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.name, this.maxBound, this.minBound, this.percent, this.count);
    }

    @Override
    public final String toString() {
        return ObjectUtils.toStringHelper(this)
                .add("name", this.name)
                .add("minBound", this.minBound)
                .add("maxBound", this.maxBound)
                .add("percent", this.percent)
                .add("count", this.count)
                .toString();
    }
}
