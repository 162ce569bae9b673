/*
 * Room entity whose int id is assigned by the database on insert when it is left at 0.
 */
package app.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class RecordEntity {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public String label;

    public boolean active;

    public int count;


}
