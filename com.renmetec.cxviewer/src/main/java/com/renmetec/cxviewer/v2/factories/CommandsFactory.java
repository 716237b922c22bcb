/*
 * Builds the command objects the pre-scan controller runs, each bound to the same PreScanModel and
 * EclipseWrapper it receives.
 */
package com.renmetec.cxviewer.v2.factories;

import com.renmetec.cxviewer.v2.commands.Command;
import com.renmetec.cxviewer.v2.commands.GetEngineConfigurationsCommand;
import com.renmetec.cxviewer.v2.commands.GetPresetsCommand;
import com.renmetec.cxviewer.v2.commands.GetProjectsCommand;
import com.renmetec.cxviewer.v2.commands.GetTeamsCommand;
import com.renmetec.cxviewer.v2.commands.ValidateProjectNameCommand;
import com.renmetec.cxviewer.v2.eclipse.EclipseWrapper;
import com.renmetec.cxviewer.v2.models.PreScanModel;
import com.cx.sdk.api.CxClient;

import java.util.ArrayList;
import java.util.List;

public class CommandsFactory {

	public List<Command> createPreScanCommands(CxClient cxClient, PreScanModel model, EclipseWrapper eclipseWrapper) {

		// The list order is the execution order in PreScanController.initialize: presets, teams,
		// projects, then engine configurations.
		List<Command> commands = new ArrayList<Command>();

		commands.add(new GetPresetsCommand(model, eclipseWrapper));
		commands.add(new GetTeamsCommand(model, eclipseWrapper));
		commands.add(new GetProjectsCommand(model, eclipseWrapper));
		commands.add(new GetEngineConfigurationsCommand(model, eclipseWrapper));

		return commands;
	}

	public Command createValidateProjectCommand(PreScanModel model, EclipseWrapper eclipseWrapper) {
		
		// Returns a fresh ValidateProjectNameCommand; PreScanController casts the result to that
		// type, so changing the returned class breaks requestScanOperation.
		return new ValidateProjectNameCommand(model, eclipseWrapper);
	}
}
