package com.alrolio.endocrino.Model;

import java.util.Objects;

/**
 * An active substance offered for the interaction lookup. Two molecules with the same name are
 * equal, so a molecule can key the interaction map.
 */
public class Molecule {

    private final String name;
    private boolean checked;
    private boolean enabled;

    public Molecule(String name, boolean checked, boolean enabled) {
        this.name = name;
        this.checked = checked;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Molecule && Objects.equals(name, ((Molecule) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
