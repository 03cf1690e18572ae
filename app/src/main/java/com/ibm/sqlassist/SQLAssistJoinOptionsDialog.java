/*
 * Shows a modal dialog in which the user picks one of four join kinds and a comparison operator
 * for a join. The constructor takes the starting type and operator from the join object, or inner
 * and "=" when the join object or its operator is null. It then builds the radio buttons, operator
 * box, description area and OK/Cancel buttons. Outer and full outer buttons are disabled when the
 * query's database reports no support for them. Type clicks rewrite the description text. OK
 * copies the choice into the fields, while Cancel leaves the values read at construction. Callers
 * make the dialog visible themselves and then read getJoinType and getJoinOperator.
 */
package com.ibm.sqlassist;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.ibm.sqlassist.common.JoinObject;
import com.ibm.sqlassist.common.SQLAssistStrings;

/**
 * Modal dialog to choose the type (inner, left/right/full outer) and the
 * comparison operator of a join.  When the dialog is cancelled the values of
 * the join object passed in are returned unchanged.
 */
public class SQLAssistJoinOptionsDialog extends JDialog implements ActionListener
{
  /** Comparison operators offered for a join. */
  public static final String[] OPERATORS = { "=", "<>", "<", ">", "<=", ">=" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  /**
   * Source of the owner frame and of the database capability flags; null is allowed and yields an
   * ownerless dialog with every join type enabled.
   */
  private SQLAssistPanel resource;
  /**
   * May be null; it is used only to read the starting values and the two join names shown in the
   * description.
   */
  private JoinObject joinObject;
  /**
   * Holds the starting type until OK overwrites it with the selected button's index.
   */
  private int joinType;
  private String joinOperator;

  /**
   * Buttons in label order; each button's index is used directly as the join type value, both for
   * preselection and in selectedType.
   */
  private JRadioButton[] typeButtons = new JRadioButton[4];
  private JComboBox operatorBox;
  private JTextArea descriptionArea;
  private JButton okButton;
  private JButton cancelButton;

  public SQLAssistJoinOptionsDialog(SQLAssistPanel resource, JoinObject joinObject)
  {
    // A null resource gives a dialog without an owner frame; the final true makes the dialog
    // modal.
    super((Frame) (resource != null ? resource.getFrame() : null),
          SQLAssistStrings.getText(SQLAssistStrings.JoinsType), true);
    this.resource = resource;
    this.joinObject = joinObject;
    this.joinType = (joinObject != null) ? joinObject.getJoinType() : JoinObject.INNER_JOIN;
    // Falls back to "=" both when there is no join object and when its operator is null.
    this.joinOperator = (joinObject != null && joinObject.getJoinOperator() != null)
        ? joinObject.getJoinOperator() : "="; //$NON-NLS-1$
    build();
  }

  private void build()
  {
    String[] labels = {
        SQLAssistStrings.getText(SQLAssistStrings.JoinsTypeInner),
        SQLAssistStrings.getText(SQLAssistStrings.JoinsTypeLeftOuter),
        SQLAssistStrings.getText(SQLAssistStrings.JoinsTypeRightOuter),
        SQLAssistStrings.getText(SQLAssistStrings.JoinsTypeFullOuter) };

    // Both default to true, so without a resource, query or database every join type stays
    // selectable.
    boolean outerAllowed = true;
    boolean fullAllowed = true;
    if (resource != null && resource.getQuery() != null
        && resource.getQuery().getDatabase() != null)
    {
      outerAllowed = resource.getQuery().getDatabase().getSupportsOuterJoins();
      // Full outer is enabled only if outer joins are supported too, even when the full-outer flag
      // alone is true.
      fullAllowed = outerAllowed && resource.getQuery().getDatabase().getSupportsFullOuterJoins();
    }

    JPanel typePanel = new JPanel(new GridLayout(labels.length, 1));
    typePanel.setBorder(BorderFactory.createTitledBorder(
        SQLAssistStrings.getText(SQLAssistStrings.JoinsType)));
    ButtonGroup group = new ButtonGroup();
    for (int i = 0; i < labels.length; i++)
    {
      // Preselects the button whose index equals the starting joinType.
      typeButtons[i] = new JRadioButton(labels[i], i == joinType);
      typeButtons[i].addActionListener(this);
      group.add(typeButtons[i]);
      typePanel.add(typeButtons[i]);
    }
    typeButtons[1].setEnabled(outerAllowed);
    typeButtons[2].setEnabled(outerAllowed);
    typeButtons[3].setEnabled(fullAllowed);
    // A starting type outside 0..3 matches no button in the loop, so inner is selected instead.
    if (joinType < 0 || joinType >= typeButtons.length)
      typeButtons[0].setSelected(true);

    JPanel operatorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel operatorLabel = new JLabel(SQLAssistStrings.getText(SQLAssistStrings.JoinsOperator));
    operatorBox = new JComboBox(OPERATORS);
    // A non-editable combo box ignores items that are not in its list, so an unknown starting
    // operator shows "=" here, while joinOperator keeps the original until OK.
    operatorBox.setSelectedItem(joinOperator);
    operatorLabel.setLabelFor(operatorBox);
    operatorPanel.add(operatorLabel);
    operatorPanel.add(operatorBox);

    descriptionArea = new JTextArea(4, 40);
    descriptionArea.setEditable(false);
    descriptionArea.setLineWrap(true);
    descriptionArea.setWrapStyleWord(true);
    JPanel descriptionPanel = new JPanel(new BorderLayout());
    JLabel descriptionLabel = new JLabel(
        SQLAssistStrings.getText(SQLAssistStrings.JoinsTypeDescriptionAreaLabel));
    descriptionLabel.setLabelFor(descriptionArea);
    descriptionPanel.add(descriptionLabel, BorderLayout.NORTH);
    descriptionPanel.add(new JScrollPane(descriptionArea), BorderLayout.CENTER);

    okButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonOKButton));
    cancelButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonCancelButton));
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);

    JPanel center = new JPanel(new BorderLayout(5, 5));
    center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    center.add(typePanel, BorderLayout.NORTH);
    center.add(operatorPanel, BorderLayout.CENTER);
    center.add(descriptionPanel, BorderLayout.SOUTH);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(center, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(okButton);
    // Filled before pack so the dialog is sized with the description text in place.
    updateDescription();
    pack();
    setLocationRelativeTo(getOwner());
  }

  /**
   * Returns the index of the first selected button, or the inner constant if none is selected.
   */
  private int selectedType()
  {
    for (int i = 0; i < typeButtons.length; i++)
      if (typeButtons[i].isSelected())
        return i;
    return JoinObject.INNER_JOIN;
  }

  private void updateDescription()
  {
    String key;
    switch (selectedType())
    {
      case JoinObject.LEFT_OUTER_JOIN: key = SQLAssistStrings.JoinsTypeLeftOuterDescription; break;
      case JoinObject.RIGHT_OUTER_JOIN: key = SQLAssistStrings.JoinsTypeRightOuterDescription; break;
      case JoinObject.FULL_OUTER_JOIN: key = SQLAssistStrings.JoinsTypeFullOuterDescripton; break;
      default: key = SQLAssistStrings.JoinsTypeInnerDescription; break;
    }
    String text = SQLAssistStrings.getText(key);
    // With a join object the first line names the join; for names A and B and operator "<>" it
    // reads "A <> B", followed by the type description.
    if (joinObject != null)
      text = joinObject.getJoin1Name() + " " + getSelectedOperator() + " " //$NON-NLS-1$ //$NON-NLS-2$
          + joinObject.getJoin2Name() + "\n" + text; //$NON-NLS-1$
    descriptionArea.setText(text);
  }

  private String getSelectedOperator()
  {
    Object op = operatorBox.getSelectedItem();
    // Treats an empty selection as "=".
    return (op == null) ? "=" : op.toString(); //$NON-NLS-1$
  }

  public void actionPerformed(ActionEvent e)
  {
    // Only the type radio buttons reach the final branch, because no listener is added to the
    // operator box; the operator shown in the description therefore updates on the next type
    // click.
    Object src = e.getSource();
    if (src == okButton)
    {
      // Only OK stores the selection; Cancel closes without touching joinType or joinOperator.
      joinType = selectedType();
      joinOperator = getSelectedOperator();
      setVisible(false);
      dispose();
    }
    else if (src == cancelButton)
    {
      setVisible(false);
      dispose();
    }
    else
      updateDescription();
  }

  /** @return the chosen join type (a JoinObject constant). */
  public int getJoinType()
  {
    return joinType;
  }

  /** @return the chosen comparison operator. */
  public String getJoinOperator()
  {
    return joinOperator;
  }
}
